package com.eldanex.ux.object.util.generated;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.eldanex.ux.object.util.generated package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.eldanex.ux.object.util.generated
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link ObjectDataTemplate }
     * 
     */
    public ObjectDataTemplate createObjectDataTemplate()
    {
        // Each create method returns a new, empty instance with every field null; the defaulting
        // getters then report their fallback values.
        return new ObjectDataTemplate();
    }

    /**
     * Create an instance of {@link SecurityData }
     * 
     */
    public SecurityData createSecurityData()
    {
        // JAXB looks up this class through @XmlRegistry, so each bound element class needs its
        // create method here to be known when the context is built from the package.
        return new SecurityData();
    }

    /**
     * Create an instance of {@link VideoData }
     * 
     */
    public VideoData createVideoData()
    {
        return new VideoData();
    }

    /**
     * Create an instance of {@link Field }
     * 
     */
    public Field createField()
    {
        return new Field();
    }

    /**
     * Create an instance of {@link LinkData }
     * 
     */
    public LinkData createLinkData()
    {
        return new LinkData();
    }

    /**
     * Create an instance of {@link LinkType }
     * 
     */
    public LinkType createLinkType()
    {
        return new LinkType();
    }

    /**
     * Create an instance of {@link RelationshipData }
     * 
     */
    public RelationshipData createRelationshipData()
    {
        return new RelationshipData();
    }

    /**
     * Create an instance of {@link Relationship }
     * 
     */
    public Relationship createRelationship()
    {
        return new Relationship();
    }

    /**
     * Create an instance of {@link VocabularyData }
     * 
     */
    public VocabularyData createVocabularyData()
    {
        return new VocabularyData();
    }

    /**
     * Create an instance of {@link MetadataData }
     * 
     */
    public MetadataData createMetadataData()
    {
        return new MetadataData();
    }

    /**
     * Create an instance of {@link PreferenceData }
     * 
     */
    public PreferenceData createPreferenceData()
    {
        return new PreferenceData();
    }

    /**
     * Create an instance of {@link FieldData }
     * 
     */
    public FieldData createFieldData()
    {
        return new FieldData();
    }

    /**
     * Create an instance of {@link InheritancePolicy }
     * 
     */
    public InheritancePolicy createInheritancePolicy()
    {
        return new InheritancePolicy();
    }

    /**
     * Create an instance of {@link SummaryInfo }
     * 
     */
    public SummaryInfo createSummaryInfo()
    {
        return new SummaryInfo();
    }

    /**
     * Create an instance of {@link AdHocFieldGroup }
     * 
     */
    public AdHocFieldGroup createAdHocFieldGroup()
    {
        return new AdHocFieldGroup();
    }

    /**
     * Create an instance of {@link ContainerData }
     * 
     */
    public ContainerData createContainerData()
    {
        return new ContainerData();
    }

    /**
     * Create an instance of {@link Rendition }
     * 
     */
    public Rendition createRendition()
    {
        // A new Rendition reports type "pdf_preview" until a type is set.
        return new Rendition();
    }

    /**
     * Create an instance of {@link AssetData }
     * 
     */
    public AssetData createAssetData()
    {
        return new AssetData();
    }

    /**
     * Create an instance of {@link Include }
     * 
     */
    public Include createInclude()
    {
        // The list-valued getters on containers create their lists lazily, so an instance made
        // here starts with no list allocated.
        return new Include();
    }

    /**
     * Create an instance of {@link ContentData }
     * 
     */
    public ContentData createContentData()
    {
        return new ContentData();
    }

}
