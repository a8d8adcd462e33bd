package com.eldanex.ux.metadata.service.helper.generated.imprt;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.eldanex.ux.metadata.service.helper.generated.imprt package.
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
     * Create an instance of {@link METADATAFILTER }
     * 
     */
    public METADATAFILTER createMETADATAFILTER() {
        // This is the root element class, carrying @XmlRootElement, so it is the type to ask for
        // when unmarshalling an import filter document.
        return new METADATAFILTER();
    }

    /**
     * Create an instance of {@link IMPORTMETADATAMODELDISPLAYFILTER }
     * 
     */
    public IMPORTMETADATAMODELDISPLAYFILTER createIMPORTMETADATAMODELDISPLAYFILTER() {
        // Not a root element; it only appears nested inside METADATAFILTER.
        return new IMPORTMETADATAMODELDISPLAYFILTER();
    }

    /**
     * Create an instance of {@link FILTER }
     * 
     */
    public FILTER createFILTER() {
        // This creates the import-side FILTER, which has no CONTENTTYPE, unlike the class of the
        // same name in the object package.
        return new FILTER();
    }

}
