package com.eldanex.ux.metadata.service.helper.generated;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.eldanex.ux.metadata.service.helper.generated package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.eldanex.ux.metadata.service.helper.generated
     * 
     */
    public ObjectFactory() {
    	
    }

    /**
     * Create an instance of {@link ObjectEditorExtensions }
     * 
     */
    public ObjectEditorExtensions createObjectEditorExtensions() {
        // JAXB finds this registry through the package, so a new schema type in this package needs
        // a matching create method here.
        return new ObjectEditorExtensions();
    }

    /**
     * Create an instance of {@link ExternalLookup }
     * 
     */
    public ExternalLookup createExternalLookup() {
        // Returns an empty instance; its required attributes stay null until they are set.
        return new ExternalLookup();
    }

}
