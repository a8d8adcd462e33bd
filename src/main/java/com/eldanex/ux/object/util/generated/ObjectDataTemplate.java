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
 *         &lt;element ref="{}Include" maxOccurs="unbounded"/>
 *         &lt;element ref="{}MetadataData" minOccurs="0"/>
 *         &lt;element ref="{}ContentData" minOccurs="0"/>
 *         &lt;element ref="{}RelationshipData" minOccurs="0"/>
 *         &lt;element ref="{}LinkData" minOccurs="0"/>
 *         &lt;element ref="{}SecurityData" minOccurs="0"/>
 *         &lt;element ref="{}VocabularyData" minOccurs="0"/>
 *         &lt;element ref="{}AssetData" minOccurs="0"/>
 *         &lt;element ref="{}ContainerData" minOccurs="0"/>
 *         &lt;element ref="{}VideoData" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="preferenceGroup" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *       &lt;attribute name="processor" type="{http://www.w3.org/2001/XMLSchema}normalizedString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "include",
    "metadataData",
    "contentData",
    "relationshipData",
    "linkData",
    "securityData",
    "vocabularyData",
    "assetData",
    "containerData",
    "videoData"
})
@XmlRootElement(name = "ObjectDataTemplate")
public class ObjectDataTemplate implements Serializable
{

    // serialVersionUID is fixed at 1, so serialized instances stay compatible only while the field
    // set stays compatible; change it when fields are changed incompatibly.
    private final static long serialVersionUID = 1L;
    // Marked required to match the schema, which expects at least one Include, but nothing here
    // enforces it; an empty or null list still marshals, just without any Include elements.
    @XmlElement(name = "Include", required = true)
    protected List<Include> include;
    // Each of the optional sections below stays null unless its element was present in the XML or
    // a setter was called, so callers must null-check the getters.
    @XmlElement(name = "MetadataData")
    protected MetadataData metadataData;
    @XmlElement(name = "ContentData")
    protected ContentData contentData;
    @XmlElement(name = "RelationshipData")
    protected RelationshipData relationshipData;
    @XmlElement(name = "LinkData")
    protected LinkData linkData;
    @XmlElement(name = "SecurityData")
    protected SecurityData securityData;
    @XmlElement(name = "VocabularyData")
    protected VocabularyData vocabularyData;
    @XmlElement(name = "AssetData")
    protected AssetData assetData;
    @XmlElement(name = "ContainerData")
    protected ContainerData containerData;
    @XmlElement(name = "VideoData")
    protected VideoData videoData;
    // Name is the only required attribute here, yet it has no default; getName returns null when
    // the attribute was absent or was never set.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String name;
    // NormalizedStringAdapter turns tabs, carriage returns and line feeds into spaces on unmarshal
    // but keeps leading, trailing and repeated spaces.
    @XmlAttribute(name = "preferenceGroup")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String preferenceGroup;
    @XmlAttribute(name = "processor")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String processor;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName()
    {
        // Unlike the other two attributes, name has no fallback, so null is passed straight
        // through.
        return name;

    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value)
    {
        this.name = value;

    }

    /**
     * Gets the value of the preferenceGroup property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreferenceGroup()
    {
        // A missing preferenceGroup reads as "none", so callers cannot tell an absent attribute
        // from one set to "none". Only the getter applies this default; the field stays null and
        // so marshals with no attribute.
        return ((this.preferenceGroup == null)?"none":this.preferenceGroup);

    }

    /**
     * Sets the value of the preferenceGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreferenceGroup(String value)
    {
        this.preferenceGroup = value;

    }

    /**
     * Gets the value of the processor property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessor()
    {
        // As with preferenceGroup, absence reads as "none". With field access, JAXB reads the
        // field directly, so this default never appears in the XML that is written out.
        return ((this.processor == null)?"none":this.processor);

    }

    /**
     * Sets the value of the processor property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessor(String value)
    {
        this.processor = value;

    }

    /**
     * Gets the value of the include property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the include property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getInclude().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Include }
     * 
     * 
     */
    public List<Include> getInclude()
    {
        // The list is created lazily so that a template unmarshalled without Include elements, or
        // built by hand, still returns a usable list rather than null.
        if (include == null) {
            include = new ArrayList<Include>();
        }
        // The live list is returned, so additions made by callers become part of this object and
        // will be marshalled.
        return this.include;
    }

    /**
     * Gets the value of the metadataData property.
     * 
     * @return
     *     possible object is
     *     {@link MetadataData }
     *     
     */
    public MetadataData getMetadataData()
    {
        return metadataData;
    }

    /**
     * Sets the value of the metadataData property.
     * 
     * @param value
     *     allowed object is
     *     {@link MetadataData }
     *     
     */
    public void setMetadataData(MetadataData value)
    {
        this.metadataData = value;
    }

    /**
     * Gets the value of the contentData property.
     * 
     * @return
     *     possible object is
     *     {@link ContentData }
     *     
     */
    public ContentData getContentData()
    {
        return contentData;
    }

    /**
     * Sets the value of the contentData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContentData }
     *     
     */
    public void setContentData(ContentData value)
    {
        this.contentData = value;
    }

    /**
     * Gets the value of the relationshipData property.
     * 
     * @return
     *     possible object is
     *     {@link RelationshipData }
     *     
     */
    public RelationshipData getRelationshipData()
    {
        return relationshipData;
    }

    /**
     * Sets the value of the relationshipData property.
     * 
     * @param value
     *     allowed object is
     *     {@link RelationshipData }
     *     
     */
    public void setRelationshipData(RelationshipData value)
    {
        this.relationshipData = value;
    }

    /**
     * Gets the value of the linkData property.
     * 
     * @return
     *     possible object is
     *     {@link LinkData }
     *     
     */
    public LinkData getLinkData()
    {
        return linkData;
    }

    /**
     * Sets the value of the linkData property.
     * 
     * @param value
     *     allowed object is
     *     {@link LinkData }
     *     
     */
    public void setLinkData(LinkData value)
    {
        this.linkData = value;
    }

    /**
     * Gets the value of the securityData property.
     * 
     * @return
     *     possible object is
     *     {@link SecurityData }
     *     
     */
    public SecurityData getSecurityData()
    {
        return securityData;
    }

    /**
     * Sets the value of the securityData property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecurityData }
     *     
     */
    public void setSecurityData(SecurityData value)
    {
        this.securityData = value;
    }

    /**
     * Gets the value of the vocabularyData property.
     * 
     * @return
     *     possible object is
     *     {@link VocabularyData }
     *     
     */
    public VocabularyData getVocabularyData()
    {
        return vocabularyData;
    }

    /**
     * Sets the value of the vocabularyData property.
     * 
     * @param value
     *     allowed object is
     *     {@link VocabularyData }
     *     
     */
    public void setVocabularyData(VocabularyData value)
    {
        this.vocabularyData = value;
    }

    /**
     * Gets the value of the assetData property.
     * 
     * @return
     *     possible object is
     *     {@link AssetData }
     *     
     */
    public AssetData getAssetData()
    {
        return assetData;
    }

    /**
     * Sets the value of the assetData property.
     * 
     * @param value
     *     allowed object is
     *     {@link AssetData }
     *     
     */
    public void setAssetData(AssetData value)
    {
        this.assetData = value;
    }

    /**
     * Gets the value of the containerData property.
     * 
     * @return
     *     possible object is
     *     {@link ContainerData }
     *     
     */
    public ContainerData getContainerData()
    {
        return containerData;
    }

    /**
     * Sets the value of the containerData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContainerData }
     *     
     */
    public void setContainerData(ContainerData value)
    {
        this.containerData = value;
    }

    /**
     * Gets the value of the videoData property.
     * 
     * @return
     *     possible object is
     *     {@link VideoData }
     *     
     */
    public VideoData getVideoData()
    {
        return videoData;
    }

    /**
     * Sets the value of the videoData property.
     * 
     * @param value
     *     allowed object is
     *     {@link VideoData }
     *     
     */
    public void setVideoData(VideoData value)
    {
        this.videoData = value;
    }

}
