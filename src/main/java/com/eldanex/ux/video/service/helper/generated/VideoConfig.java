package com.eldanex.ux.video.service.helper.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{}ClipType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clipType"
})
@XmlRootElement(name = "VideoConfig")
public class VideoConfig {

    // Bound to the repeated ClipType child element, whose schema has no maxOccurs limit; required
    // means marshalling expects at least one entry.
    @XmlElement(name = "ClipType", required = true)
    protected List<ClipType> clipType;

    /**
     * Gets the value of the clipType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the clipType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClipType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ClipType }
     * 
     * 
     */
    public List<ClipType> getClipType() {
        // Created lazily, so a document with no ClipType elements still yields an empty list here,
        // never null.
        if (clipType == null) {
            clipType = new ArrayList<ClipType>();
        }
        // The live list is returned, not a copy, so callers add or remove entries through it
        // directly.
        return this.clipType;
    }

}
