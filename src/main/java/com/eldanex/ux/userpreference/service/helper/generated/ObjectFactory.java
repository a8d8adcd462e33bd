package com.eldanex.ux.userpreference.service.helper.generated;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * 
 * element interface generated in this package.
 * 
 * 

 * An ObjectFactory allows you to programatically construct new instances of the
 * 
 * Java representation for XML content. The Java representation of XML content
 * 
 * can consist of schema derived interfaces and classes representing the binding
 * 
 * of schema type definitions, element declarations and model groups.  Factory
 * 
 * methods for each of these are provided in this class.
 * 
 * 
 */

@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * 
	 * schema derived classes for package: com.eldanex.ux.userpreference.service.helper.generated
	 * 
	 */

	public ObjectFactory() {

	}

	/**
	 * Create an instance of {@link PREFERENCE }
	 * 
	 */

	public PREFERENCE createPREFERENCE() {

		// Each call returns a fresh, empty instance; the marshalling runtime finds this class
		// through the registry annotation, so keep one create method per generated type.
		return new PREFERENCE();

	}

	/**
	 * Create an instance of {@link PREFERENCEELEMENT }
	 * 
	 */

	public PREFERENCEELEMENT createPREFERENCEELEMENT() {

		// A new element starts with no values, although the schema requires at least one
		// PREFERENCE_VALUE before it is written out.
		return new PREFERENCEELEMENT();

	}

	/**
	 * Create an instance of {@link PREFERENCEVALUE }
	 * 
	 */

	public PREFERENCEVALUE createPREFERENCEVALUE() {

		// VALUE is a required attribute, so set it before marshalling the new instance.
		return new PREFERENCEVALUE();

	}

}
