package com.eldanex.ux.userpreference.service.helper.generated;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PREFERENCE_VALUE complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>

 * <complexType name="PREFERENCE_VALUE">

 *   <complexContent>

 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">

 *       <attribute name="SORT_INDEX" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />

 *       <attribute name="VALUE" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />

 *     </restriction>

 *   </complexContent>

 * </complexType>

 * </pre>
 * 
 * 

 */

@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "PREFERENCE_VALUE")

public class PREFERENCEVALUE {

	/**
	 * Required attribute; a null value is only rejected when schema validation is applied.
	 */
	@XmlAttribute(name = "VALUE", required = true)

	protected String value;

	/**
	 * Optional positive integer; absent values read back as 1 through the getter.
	 */
	@XmlAttribute(name = "SORT_INDEX")

	@XmlSchemaType(name = "positiveInteger")

	protected BigInteger sortindex;

	/**
	 * 
	 * Gets the value of the value property.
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

	public String getVALUE() {

		return value;

	}

	/**
	 * 
	 * Sets the value of the value property.
	 * 
	 * 
	 *  @param value 
	 * 
	 * allowed object is 
	 * 
	 * {@link  String }
	 * 
	 */

	public void setVALUE(String value) {

		this.value = value;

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

		// Default applies only on read, so two values without an index both sort as 1 and keep
		// whatever order the sort preserves.
		if (sortindex == null) {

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

		// Zero or negative values are accepted here even though the schema forbids them.
		this.sortindex = value;

	}

}
