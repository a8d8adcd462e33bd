package com.eldanex.ux.object.util.generated;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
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
 *       &lt;attribute name="preferenceName" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "PreferenceData")
public class PreferenceData implements Serializable
{

    /**
     * serialVersionUID is fixed at 1; keep it in step with incompatible field changes.
     */
    private final static long serialVersionUID = 1L;
    /**
     * Required by the schema, but nothing here enforces it; with no default, the getter returns
     * null when the attribute is absent.
     */
    @XmlAttribute(name = "preferenceName", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String preferenceName;

    /**
     * Gets the value of the preferenceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreferenceName()
    {
        return preferenceName;
    }

    /**
     * Sets the value of the preferenceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreferenceName(String value)
    {
        this.preferenceName = value;
    }

}
