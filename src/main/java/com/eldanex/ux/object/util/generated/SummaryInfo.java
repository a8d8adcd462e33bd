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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Field" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="exclusive" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="displayName" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "field"
})
@XmlRootElement(name = "SummaryInfo")
public class SummaryInfo implements Serializable
{

    // serialVersionUID is fixed at 1 for Java serialization.
    private final static long serialVersionUID = 1L;
    // Required by the schema with at least one Field, but nothing here checks it; an empty list
    // marshals with no Field elements.
    @XmlElement(name = "Field", required = true)
    protected List<Field> field;
    @XmlAttribute(name = "exclusive")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String exclusive;
    // displayName is required and has no default, so the getter returns null when it is missing.
    @XmlAttribute(name = "displayName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String displayName;

    /**
     * Gets the value of the exclusive property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExclusive()
    {
        // Absent exclusive reads as "no" through this getter only.
        return ((this.exclusive == null)?"no":this.exclusive);
    }

    /**
     * Sets the value of the exclusive property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExclusive(String value)
    {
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
    public String getDisplayName()
    {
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
    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    /**
     * Gets the value of the field property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>For example, to add a new item, do as follows:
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
    public List<Field> getField()
    {
        // Created lazily so getField never returns null; the returned list is live, so changes to
        // it become part of this object.
        if (field == null) {
            field = new ArrayList<Field>();
        }
        return this.field;
    }

}
