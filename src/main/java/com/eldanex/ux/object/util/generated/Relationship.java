package com.eldanex.ux.object.util.generated;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="include" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeDescription" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeDestinationId" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="returnIdsInList" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="returnIdsInCollection" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Relationship")
public class Relationship implements Serializable
{

    /**
     * serialVersionUID is fixed at 1 for Java serialization of this binding.
     */
    private final static long serialVersionUID = 1L;
    /**
     * CollapsedStringAdapter trims and collapses whitespace, so " asset  link " is read as "asset
     * link"; it applies to every token attribute in this class.
     */
    @XmlAttribute(name = "type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String type;
    /**
     * id is the only required attribute, and the only one with neither a default nor collapsing:
     * normalizedString keeps inner and edge spaces.
     */
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "include")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String include;
    @XmlAttribute(name = "includeDescription")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDescription;
    @XmlAttribute(name = "includeDestinationId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDestinationId;
    @XmlAttribute(name = "returnIdsInList")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String returnIdsInList;
    @XmlAttribute(name = "returnIdsInCollection")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String returnIdsInCollection;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType()
    {
        // An unset type reads as "assetlink"; the field itself stays null, so marshalling omits
        // the attribute.
        return ((this.type == null)?"assetlink":this.type);
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value)
    {
        this.type = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId()
    {
        // Returns null when the id attribute was absent, because no default is applied.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value)
    {
        this.id = value;
    }

    /**
     * Gets the value of the include property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInclude()
    {
        // include defaults to "yes" while includeDescription and includeDestinationId default to
        // "no", so absent attributes do not all mean the same thing.
        return ((this.include == null)?"yes":this.include);
    }

    /**
     * Sets the value of the include property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInclude(String value)
    {
        this.include = value;
    }

    /**
     * Gets the value of the includeDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeDescription()
    {
        return ((this.includeDescription == null)?"no":this.includeDescription);
    }

    /**
     * Sets the value of the includeDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeDescription(String value)
    {
        this.includeDescription = value;
    }

    /**
     * Gets the value of the includeDestinationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeDestinationId()
    {
        return ((this.includeDestinationId == null)?"no":this.includeDestinationId);
    }

    /**
     * Sets the value of the includeDestinationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeDestinationId(String value)
    {
        this.includeDestinationId = value;
    }

    /**
     * Gets the value of the returnIdsInList property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnIdsInList()
    {
        // returnIdsInList defaults to "yes" but returnIdsInCollection defaults to "no"; keep these
        // defaults in mind when treating the two as a pair.
        return ((this.returnIdsInList == null)?"yes":this.returnIdsInList);
    }

    /**
     * Sets the value of the returnIdsInList property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnIdsInList(String value)
    {
        this.returnIdsInList = value;
    }

    /**
     * Gets the value of the returnIdsInCollection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnIdsInCollection()
    {
        return ((this.returnIdsInCollection == null)?"no":this.returnIdsInCollection);
    }

    /**
     * Sets the value of the returnIdsInCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnIdsInCollection(String value)
    {
        this.returnIdsInCollection = value;
    }

}
