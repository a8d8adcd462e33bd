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
 * This class has attributes only. All flags default to "no" except includeRoot, which defaults to
 * "yes".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ContainerData")
public class ContainerData
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * Collapsing whitespace means padded or multi-space input compares equal to the plain token.
	 */
	@XmlAttribute(name = "includeChildFlags")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeChildFlags;
    @XmlAttribute(name = "includeChildCounts")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeChildCounts;
    @XmlAttribute(name = "includeDeepChildFlags")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDeepChildFlags;
    @XmlAttribute(name = "includeDeepChildCounts")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDeepChildCounts;
    @XmlAttribute(name = "includePaths")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePaths;
    @XmlAttribute(name = "includeRoot")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeRoot;

    /**
     * Gets the value of the includeChildFlags property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeChildFlags() {
        if (includeChildFlags == null) {
            return "no";
        } else {
            return includeChildFlags;
        }
    }

    /**
     * Sets the value of the includeChildFlags property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeChildFlags(String value) {
        this.includeChildFlags = value;
    }

    /**
     * Gets the value of the includeChildCounts property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeChildCounts() {
        if (includeChildCounts == null) {
            return "no";
        } else {
            return includeChildCounts;
        }
    }

    /**
     * Sets the value of the includeChildCounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeChildCounts(String value) {
        this.includeChildCounts = value;
    }

    /**
     * Gets the value of the includeDeepChildFlags property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeDeepChildFlags() {
        if (includeDeepChildFlags == null) {
            return "no";
        } else {
            return includeDeepChildFlags;
        }
    }

    /**
     * Sets the value of the includeDeepChildFlags property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeDeepChildFlags(String value) {
        this.includeDeepChildFlags = value;
    }

    /**
     * Gets the value of the includeDeepChildCounts property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeDeepChildCounts() {
        if (includeDeepChildCounts == null) {
            return "no";
        } else {
            return includeDeepChildCounts;
        }
    }

    /**
     * Sets the value of the includeDeepChildCounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeDeepChildCounts(String value) {
        this.includeDeepChildCounts = value;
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
     * Gets the value of the includeRoot property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeRoot() {
        // includeRoot is the one flag here that defaults to "yes" when absent. Code that tests for
        // "no" must treat null as yes.
        if (includeRoot == null) {
            return "yes";
        } else {
            return includeRoot;
        }
    }

    /**
     * Sets the value of the includeRoot property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeRoot(String value) {
        // Setting null restores the "yes" default and drops the attribute on output.
        this.includeRoot = value;
    }

}
