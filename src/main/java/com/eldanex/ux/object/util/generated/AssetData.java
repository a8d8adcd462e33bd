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
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB maps this class by field, with Rendition elements as its only children. Every flag getter
 * falls back to "no" when the attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rendition"
})
@XmlRootElement(name = "AssetData")
public class AssetData
    implements Serializable
{
	

	private static final long serialVersionUID = 1L;
	// CollapsedStringAdapter trims and collapses whitespace, so " yes " reads back as "yes".
	@XmlAttribute(name = "includeSubscriptionInfo")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeSubscriptionInfo;
    @XmlAttribute(name = "includeCheckoutInfo")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeCheckoutInfo;
    @XmlAttribute(name = "includePaths")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePaths;
    @XmlElement(name = "Rendition")
    protected List<Rendition> rendition;

    /**
     * Gets the value of the includeSubscriptionInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeSubscriptionInfo() {
        // Absent and explicit "no" give the same getter result. Only the raw field, or the
        // marshalled output, tells them apart.
        if (includeSubscriptionInfo == null) {
            return "no";
        } else {
            return includeSubscriptionInfo;
        }
    }

    /**
     * Sets the value of the includeSubscriptionInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeSubscriptionInfo(String value) {
        this.includeSubscriptionInfo = value;
    }

    /**
     * Gets the value of the includeCheckoutInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeCheckoutInfo() {
        if (includeCheckoutInfo == null) {
            return "no";
        } else {
            return includeCheckoutInfo;
        }
    }

    /**
     * Sets the value of the includeCheckoutInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeCheckoutInfo(String value) {
        this.includeCheckoutInfo = value;
    }

    /**
     * Gets the value of the includePaths property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludePaths() {
        if (includePaths == null) {
            return "no";
        } else {
            return includePaths;
        }
    }

    /**
     * Sets the value of the includePaths property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludePaths(String value) {
        this.includePaths = value;
    }

    /**
     * Gets the value of the rendition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rendition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRendition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Rendition }
     * 
     * 
     */
    public List<Rendition> getRendition() {
        // The list is created lazily so the getter never returns null. Adding to the returned list
        // is the only way to set renditions.
        if (rendition == null) {
            rendition = new ArrayList<Rendition>();
        }
        return this.rendition;
    }

}
