package com.eldanex.ux.object.util.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB binds the fields directly, so renaming a field changes nothing on the wire, but changing an
 * annotation name does. The single child element "Field" comes after the attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "field"
})
@XmlRootElement(name = "AdHocFieldGroup")
public class AdHocFieldGroup
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	@XmlAttribute(name = "exclusive")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String exclusive;
    // displayName is a required attribute. Whitespace runs are kept and only tabs and line breaks
    // become spaces.
    @XmlAttribute(name = "displayName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String displayName;
    @XmlElement(name = "Field", required = true)
    protected List<Field> field;

    /**
     * Gets the value of the exclusive property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExclusive() {
        // When the attribute is absent the getter reports "no", but the field stays null and
        // marshalling leaves the attribute out again.
        if (exclusive == null) {
            return "no";
        } else {
            return exclusive;
        }
    }

    /**
     * Sets the value of the exclusive property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExclusive(String value) {
        this.exclusive = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the field property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Field }
     * 
     * 
     */
    public List<Field> getField() {
        // The list is created on first access so callers never see null. Even a read leaves an
        // empty list behind.
        if (field == null) {
            field = new ArrayList<Field>();
        }
        return this.field;
    }

}
