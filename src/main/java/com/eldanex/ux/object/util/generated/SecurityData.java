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
 *       &lt;attribute name="includePolicySummary" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includePolicyPermissions" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeObjectPermissions" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeRestrictionDetails" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SecurityData")
public class SecurityData implements Serializable
{

    /**
     * serialVersionUID is fixed at 1 for Java serialization.
     */
    private final static long serialVersionUID = 1L;
    /**
     * All four flags are optional tokens with collapsed whitespace, and each reads as "no" when
     * unset.
     */
    @XmlAttribute(name = "includePolicySummary")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePolicySummary;
    @XmlAttribute(name = "includePolicyPermissions")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePolicyPermissions;
    @XmlAttribute(name = "includeObjectPermissions")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeObjectPermissions;
    @XmlAttribute(name = "includeRestrictionDetails")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeRestrictionDetails;

    /**
     * Gets the value of the includePolicySummary property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludePolicySummary()
    {
        // The "no" default lives only in the getter; the field stays null and marshals as an
        // absent attribute, not as "no".
        return ((this.includePolicySummary == null)?"no":this.includePolicySummary);
    }

    /**
     * Sets the value of the includePolicySummary property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludePolicySummary(String value)
    {
        this.includePolicySummary = value;
    }

    /**
     * Gets the value of the includePolicyPermissions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludePolicyPermissions()
    {
        return ((this.includePolicyPermissions == null)?"no":this.includePolicyPermissions);
    }

    /**
     * Sets the value of the includePolicyPermissions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludePolicyPermissions(String value)
    {
        this.includePolicyPermissions = value;
    }

    /**
     * Gets the value of the includeObjectPermissions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeObjectPermissions()
    {
        return ((this.includeObjectPermissions == null)?"no":this.includeObjectPermissions);
    }

    /**
     * Sets the value of the includeObjectPermissions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeObjectPermissions(String value)
    {
        this.includeObjectPermissions = value;
    }

    /**
     * Gets the value of the includeRestrictionDetails property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeRestrictionDetails()
    {
        // Values are returned as given, with no check against "yes" or "no", so any other token
        // passes through unchanged.
        return ((this.includeRestrictionDetails == null)?"no":this.includeRestrictionDetails);
    }

    /**
     * Sets the value of the includeRestrictionDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeRestrictionDetails(String value)
    {
        this.includeRestrictionDetails = value;
    }

}
