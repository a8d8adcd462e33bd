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
 *       &lt;attribute name="includeDescription" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includePath" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeSynonyms" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="includeRelatedTerms" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "VocabularyData")
public class VocabularyData implements Serializable
{

    /**
     * serialVersionUID is fixed at 1 for Java serialization.
     */
    private final static long serialVersionUID = 1L;
    /**
     * All four flags are optional tokens with collapsed whitespace, and each reads as "no" when
     * unset.
     */
    @XmlAttribute(name = "includeDescription")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDescription;
    @XmlAttribute(name = "includePath")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includePath;
    @XmlAttribute(name = "includeSynonyms")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeSynonyms;
    @XmlAttribute(name = "includeRelatedTerms")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeRelatedTerms;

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
        // This "no" default is separate from Relationship's includeDescription, which also
        // defaults to "no" but belongs to another element.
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
     * Gets the value of the includePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludePath()
    {
        return ((this.includePath == null)?"no":this.includePath);
    }

    /**
     * Sets the value of the includePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludePath(String value)
    {
        this.includePath = value;
    }

    /**
     * Gets the value of the includeSynonyms property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeSynonyms()
    {
        return ((this.includeSynonyms == null)?"no":this.includeSynonyms);
    }

    /**
     * Sets the value of the includeSynonyms property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeSynonyms(String value)
    {
        this.includeSynonyms = value;
    }

    /**
     * Gets the value of the includeRelatedTerms property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeRelatedTerms()
    {
        // Values are returned unvalidated; only null is replaced by "no".
        return ((this.includeRelatedTerms == null)?"no":this.includeRelatedTerms);
    }

    /**
     * Sets the value of the includeRelatedTerms property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeRelatedTerms(String value)
    {
        this.includeRelatedTerms = value;
    }

}
