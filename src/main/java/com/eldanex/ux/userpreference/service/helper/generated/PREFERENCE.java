package com.eldanex.ux.userpreference.service.helper.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>

 * <complexType>

 *   <complexContent>

 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">

 *       <sequence>

 *         <element ref="{}PREFERENCE_ELEMENT" maxOccurs="unbounded" minOccurs="0"/>

 *       </sequence>

 *       <attribute name="PREFERENCE_ID" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />

 *     </restriction>

 *   </complexContent>

 * </complexType>

 * </pre>
 * 
 * 

 */

@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "", propOrder = { "preferenceelement" })

@XmlRootElement(name = "PREFERENCE")

public class PREFERENCE {

	// Children are marshalled in list order as PREFERENCE_ELEMENT; an empty or null list writes no
	// child elements.
	@XmlElement(name = "PREFERENCE_ELEMENT")

	protected List<PREFERENCEELEMENT> preferenceelement;

	// Required by the schema, but nothing here enforces it; a null id is only caught when
	// validation is on.
	@XmlAttribute(name = "PREFERENCE_ID", required = true)

	protected String preferenceid;

	/**
	 * 
	 * Gets the value of the preferenceelement property.
	 * 
	 * 

	 * This accessor method returns a reference to the live list,

	 * not a snapshot. Therefore any modification you make to the

	 * returned list will be present inside the JAXB object.

	 * This is why there is not a <CODE>set</CODE> method for the preferenceelement property.
	 * 
	 * 

	 * For example, to add a new item, do as follows:

	 * 
	 * <pre>

	 *    getPREFERENCEELEMENT().add(newItem);

	 * </pre>
	 * 
	 * 
	 *  * Objects of the following type(s) are allowed in the list

	 * {@link PREFERENCEELEMENT }
	 * 
	 * 
	 */

	public List<PREFERENCEELEMENT> getPREFERENCEELEMENT() {

		// The list is created lazily, so a freshly built or unmarshalled object with no children
		// still never returns null.
		if (preferenceelement == null) {

			preferenceelement = new ArrayList<PREFERENCEELEMENT>();

		}

		// The caller gets the live list, so adding or removing items changes this object directly.
		return this.preferenceelement;

	}

	/**
	 * 
	 * Gets the value of the preferenceid property.
	 * 
	 * 
	 *  
	 * @return 
	 * 
	 * possible object is 
	 * 
	 * {@link  String }
	 * 
	 */

	public String getPREFERENCEID() {

		return preferenceid;

	}

	/**
	 * 
	 * Sets the value of the preferenceid property.
	 * 
	 * 
	 *  @param value 
	 * 
	 * allowed object is 
	 * 
	 * {@link  String }
	 * 
	 */

	public void setPREFERENCEID(String value) {

		this.preferenceid = value;

	}

}
