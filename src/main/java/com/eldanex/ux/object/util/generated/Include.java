package com.eldanex.ux.object.util.generated;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="objectType" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Include")
public class Include
    implements Serializable
{

	/**
	 * Fixed so that serialized instances stay readable after compatible class changes. Change it
	 * only when the serialized form breaks.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The kind of object the template returns: "Asset", "Container" or "User", matched ignoring
	 * case.
	 */
	@XmlAttribute(name = "objectType", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String objectType;

    /**
     * Gets the value of the objectType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getObjectType() {
        // There is no setter, so the value comes only from the XML. CollapsedStringAdapter has
        // already trimmed it and reduced inner whitespace runs to single spaces.
        return objectType;
    }

}
