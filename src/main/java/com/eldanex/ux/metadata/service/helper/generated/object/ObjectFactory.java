package com.eldanex.ux.metadata.service.helper.generated.object;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.eldanex.ux.metadata.service.helper.generated.object package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.eldanex.ux.metadata.service.helper.generated.object
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link METADATAFILTERS }
     * 
     */
    public METADATAFILTERS createMETADATAFILTERS() {
        // This root type, METADATAFILTERS, is a different class from the import package's
        // METADATAFILTER, and each is unmarshalled through its own package.
        return new METADATAFILTERS();
    }

    /**
     * Create an instance of {@link METADATAMODELDISPLAYFILTER }
     * 
     */
    public METADATAMODELDISPLAYFILTER createMETADATAMODELDISPLAYFILTER() {
        // Nested type only; it is not a root element.
        return new METADATAMODELDISPLAYFILTER();
    }

    /**
     * Create an instance of {@link FILTER }
     * 
     */
    public FILTER createFILTER() {
        // This creates the object-side FILTER, which has the CONTENTTYPE attribute.
        return new FILTER();
    }

}
