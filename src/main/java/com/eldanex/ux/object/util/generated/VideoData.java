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
 *       &lt;attribute name="includeClips" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeKeyFrames" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "VideoData")
public class VideoData implements Serializable
{

    /**
     * serialVersionUID is fixed at 1 for Java serialization.
     */
    private final static long serialVersionUID = 1L;
    /**
     * Both flags are optional tokens with collapsed whitespace, and each reads as "no" when unset.
     */
    @XmlAttribute(name = "includeClips")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeClips;
    @XmlAttribute(name = "includeKeyFrames")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeKeyFrames;

    /**
     * Gets the value of the includeClips property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeClips()
    {
        // The default is applied only on read; a null field is marshalled as no attribute at all.
        return ((this.includeClips == null)?"no":this.includeClips);
    }

    /**
     * Sets the value of the includeClips property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeClips(String value)
    {
        this.includeClips = value;
    }

    /**
     * Gets the value of the includeKeyFrames property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeKeyFrames()
    {
        return ((this.includeKeyFrames == null)?"no":this.includeKeyFrames);
    }

    /**
     * Sets the value of the includeKeyFrames property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeKeyFrames(String value)
    {
        this.includeKeyFrames = value;
    }

}
