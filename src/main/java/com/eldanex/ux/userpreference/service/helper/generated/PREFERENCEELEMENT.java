package com.eldanex.ux.userpreference.service.helper.generated;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PREFERENCE_ELEMENT complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>

 * <complexType name="PREFERENCE_ELEMENT">

 *   <complexContent>

 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">

 *       <sequence>

 *         <element ref="{}PREFERENCE_VALUE" maxOccurs="unbounded"/>

 *         <element ref="{}PREFERENCE_ELEMENT" maxOccurs="unbounded" minOccurs="0"/>

 *       </sequence>

 *       <attribute name="TYPE" type="{http://www.w3.org/2001/XMLSchema}string" />

 *       <attribute name="SORT_INDEX" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />

 *     </restriction>

 *   </complexContent>

 * </complexType>

 * </pre>
 * 
 * 

 */

@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "PREFERENCE_ELEMENT", propOrder = { "preferencevalue",
		"preferenceelement" })

public class PREFERENCEELEMENT {

	// The schema demands one or more values, but the field itself may stay null until the getter
	// creates it.
	@XmlElement(name = "PREFERENCE_VALUE", required = true)

	protected List<PREFERENCEVALUE> preferencevalue;

	// Elements can nest to any depth because this type refers to itself.
	@XmlElement(name = "PREFERENCE_ELEMENT")

	protected List<PREFERENCEELEMENT> preferenceelement;

	// When absent, getTYPE reports "none" instead of null, so callers cannot tell a missing TYPE
	// from the literal "none".
	@XmlAttribute(name = "TYPE")

	protected String type;

	// Schema restricts this to positive integers (1 and up); the setter does not check the range.
	@XmlAttribute(name = "SORT_INDEX")

	@XmlSchemaType(name = "positiveInteger")

	protected BigInteger sortindex;

	/**
	 * 
	 * Gets the value of the preferencevalue property.
	 * 
	 * 

	 * This accessor method returns a reference to the live list,

	 * not a snapshot. Therefore any modification you make to the

	 * returned list will be present inside the JAXB object.

	 * This is why there is not a <CODE>set</CODE> method for the preferencevalue property.
	 * 
	 * 

	 * For example, to add a new item, do as follows:

	 * 
	 * <pre>

	 *    getPREFERENCEVALUE().add(newItem);

	 * </pre>
	 * 
	 * 
	 *  * Objects of the following type(s) are allowed in the list

	 * {@link PREFERENCEVALUE }
	 * 
	 * 
	 */

	public List<PREFERENCEVALUE> getPREFERENCEVALUE() {

		// Lazy creation means this getter never returns null, even when the XML held no values.
		if (preferencevalue == null) {

			preferencevalue = new ArrayList<PREFERENCEVALUE>();

		}

		return this.preferencevalue;

	}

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

		// Same lazy creation for nested elements; an empty list marshals to no child tags.
		if (preferenceelement == null) {

			preferenceelement = new ArrayList<PREFERENCEELEMENT>();

		}

		return this.preferenceelement;

	}

	/**
	 * 
	 * Gets the value of the type property.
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

	public String getTYPE() {

		// A default is substituted only on read; the field stays null, so marshalling still omits
		// the attribute.
		if (type == null) {

			return "none";

		} else {

			return type;

		}

	}

	/**
	 * 
	 * Sets the value of the type property.
	 * 
	 * 
	 *  @param value 
	 * 
	 * allowed object is 
	 * 
	 * {@link  String }
	 * 
	 */

	public void setTYPE(String value) {

		this.type = value;

	}

	/**
	 * 
	 * Gets the value of the sortindex property.
	 * 
	 * 
	 *  
	 * @return 
	 * 
	 * possible object is 
	 * 
	 * {@link  BigInteger }
	 * 
	 */

	public BigInteger getSORTINDEX() {

		if (sortindex == null) {

			// Missing SORT_INDEX reads as 1, the smallest allowed positive integer, so unsorted
			// items tie at the front.
			return new BigInteger("1");

		} else {

			return sortindex;

		}

	}

	/**
	 * 
	 * Sets the value of the sortindex property.
	 * 
	 * 
	 *  @param value 
	 * 
	 * allowed object is 
	 * 
	 * {@link  BigInteger }
	 * 
	 */

	public void setSORTINDEX(BigInteger value) {

		// Passing null restores the read default of 1 without writing the attribute.
		this.sortindex = value;

	}

}
