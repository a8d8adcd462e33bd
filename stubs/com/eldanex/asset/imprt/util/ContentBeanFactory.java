/*
 * Stand-in for the DAM server's SDK (not the real server): reads an upload manifest (XML, with
 * JDOM) into the content it describes.
 */
package com.eldanex.asset.imprt.util;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ContentBeanFactory {

    /**
     * One MasterBean per ASSETDATA element (keyed M1, M2...), its files (FILEDATA FILEPATH, taken
     * in the asset directory) under keys O1, O2...; and the LINKS.
     */
    public ContentBean buildContentBeanFromXml(File assetDirectory, File manifestFile) throws JDOMException,
            IOException {
        Document document = new SAXBuilder().build(manifestFile);
        Element root = document.getRootElement();
        ContentBean content = new ContentBean();
        int masterNumber = 0;
        for (Object assetNode : root.getChildren("ASSETDATA")) {
            Element assetData = (Element) assetNode;
            String key = "M" + (++masterNumber);
            MasterBean master = new MasterBean();
            master.setObjectID(key);
            master.setCheckInId(assetData.getAttributeValue("UOI_ID"));
            master.setPropertyTemplateId(assetData.getAttributeValue("PROPERTY_TEMPLATE_ID"));
            int objectNumber = 0;
            for (Object childNode : assetData.getChildren()) {
                Element child = (Element) childNode;
                for (Object fileNode : child.getChildren("FILEDATA")) {
                    Element fileData = (Element) fileNode;
                    File file = new File(assetDirectory, fileData.getAttributeValue("FILEPATH"));
                    ObjectFile objectFile = new ObjectFile(file, fileData.getAttributeValue("MIMETYPE"));
                    if ("MASTERFILE".equals(child.getName())) {
                        master.setFile(objectFile);
                        if (fileData.getAttributeValue("UUID") != null) {
                            master.setObjectID(fileData.getAttributeValue("UUID"));
                        }
                    } else if ("APPLEDOUBLE".equals(child.getName())) {
                        master.setResourceFile(file);
                    } else if ("RENDITIONFILE".equals(child.getName())) {
                        master.getObjects().put("O" + (++objectNumber),
                                new RenditionBean(objectFile, fileData.getAttributeValue("RENDITION_TYPE")));
                    } else {
                        master.getObjects().put("O" + (++objectNumber),
                                new ObjectBean(objectFile, "IMAGEPREVIEW".equals(child.getName())));
                    }
                }
            }
            content.getMasters().put(key, master);
        }
        Element links = root.getChild("LINKS");
        if (links != null) {
            for (Object linkNode : links.getChildren("LINK")) {
                Element link = (Element) linkNode;
                content.getLinks().add(new Link(link.getAttributeValue("SOURCE_ID"),
                        link.getAttributeValue("TARGET_ID"), Link.LINKTYPE.valueOf(link.getAttributeValue("LINK_TYPE"))));
            }
        }
        return content;
    }
}
