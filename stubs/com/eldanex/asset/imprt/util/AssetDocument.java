/*
 * Stand-in for the DAM server's SDK (not the real server): the XML document of an import job, which
 * takes in (as external entities) the declaration, asset, link and metadata files the job writes
 * beside it.
 */
package com.eldanex.asset.imprt.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.EntityRef;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public final class AssetDocument {

    public static final String ROOT = "TEAMS_ASSET_FILE";

    /** The DTD declarations that take in the files written beside the document. */
    private static final String ENTITIES = "<!ENTITY % files SYSTEM \"files.decl\">\n%files;\n"
            + "<!ENTITY % linkcollection SYSTEM \"linksc.ref\">\n%linkcollection;\n"
            + "<!ENTITY metadata SYSTEM \"metadata.ent\">\n"
            + "<!ENTITY assets SYSTEM \"assets.ref\">\n"
            + "<!ENTITY links SYSTEM \"links.ref\">\n";

    private AssetDocument() {
    }

    /** Writes (replaces) the job's XML document at the given path. */
    public static void writeAssetDocumentXmlFile(String xmlFile) throws IOException {
        Element root = new Element(ROOT);
        root.addContent(new Element("ASSETS").addContent(new EntityRef("assets")));
        root.addContent(new Element("LINKS").addContent(new EntityRef("links")));
        DocType docType = new DocType(ROOT);
        docType.setInternalSubset(ENTITIES);
        Writer writer = new OutputStreamWriter(new FileOutputStream(xmlFile), "UTF-8");
        try {
            new XMLOutputter(Format.getPrettyFormat()).output(new Document(root, docType), writer);
        } finally {
            writer.close();
        }
    }
}
