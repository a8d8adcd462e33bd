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
 * This class has attributes only, and all five flags default to "no" when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ContentData")
public class ContentData
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Values pass through CollapsedStringAdapter, so surrounding whitespace is removed before the
	 * getter sees them.
	 */
	@XmlAttribute(name = "includeThumbnailUrl")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeThumbnailUrl;
    @XmlAttribute(name = "includeThumbnailBytes")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeThumbnailBytes;
    @XmlAttribute(name = "includePreviewUrl")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePreviewUrl;
    @XmlAttribute(name = "includePreviewBytes")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePreviewBytes;
    @XmlAttribute(name = "includeMasterSummary")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeMasterSummary;

    /**
     * Gets the value of the includeThumbnailUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeThumbnailUrl() {
        // The getter returns "no" for a missing attribute without storing it, so re-marshalling
        // still omits the attribute.
        if (includeThumbnailUrl == null) {
            return "no";
        } else {
            return includeThumbnailUrl;
        }
    }

    /**
     * Sets the value of the includeThumbnailUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeThumbnailUrl(String value) {
        this.includeThumbnailUrl = value;
    }

    /**
     * Gets the value of the includeThumbnailBytes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeThumbnailBytes() {
        if (includeThumbnailBytes == null) {
            return "no";
        } else {
            return includeThumbnailBytes;
        }
    }

    /**
     * Sets the value of the includeThumbnailBytes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeThumbnailBytes(String value) {
        this.includeThumbnailBytes = value;
    }

    /**
     * Gets the value of the includePreviewUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludePreviewUrl() {
        if (includePreviewUrl == null) {
            return "no";
        } else {
            return includePreviewUrl;
        }
    }

    /**
     * Sets the value of the includePreviewUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludePreviewUrl(String value) {
        this.includePreviewUrl = value;
    }

    /**
     * Gets the value of the includePreviewBytes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludePreviewBytes() {
        if (includePreviewBytes == null) {
            return "no";
        } else {
            return includePreviewBytes;
        }
    }

    /**
     * Sets the value of the includePreviewBytes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludePreviewBytes(String value) {
        this.includePreviewBytes = value;
    }

    /**
     * Gets the value of the includeMasterSummary property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeMasterSummary() {
        if (includeMasterSummary == null) {
            return "no";
        } else {
            return includeMasterSummary;
        }
    }

    /**
     * Sets the value of the includeMasterSummary property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeMasterSummary(String value) {
        this.includeMasterSummary = value;
    }

}
