package com.eldanex.ux.metadata.service.helper.generated.object;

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
 *         &lt;element ref="{}METADATAMODELDISPLAYFILTER" maxOccurs="unbounded" minOccurs="0"/>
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
    "metadatamodeldisplayfilter"
})
@XmlRootElement(name = "METADATAFILTERS")
public class METADATAFILTERS {

    // Optional and repeatable child elements, bound straight to the field because of the field
    // access type.
    @XmlElement(name = "METADATAMODELDISPLAYFILTER")
    protected List<METADATAMODELDISPLAYFILTER> metadatamodeldisplayfilter;

    /**
     * Gets the value of the metadatamodeldisplayfilter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadatamodeldisplayfilter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMETADATAMODELDISPLAYFILTER().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link METADATAMODELDISPLAYFILTER }
     * 
     * 
     */
    public List<METADATAMODELDISPLAYFILTER> getMETADATAMODELDISPLAYFILTER() {
        // Created lazily, so the getter returns an empty live list, not null, when the document
        // had no filters.
        if (metadatamodeldisplayfilter == null) {
            metadatamodeldisplayfilter = new ArrayList<METADATAMODELDISPLAYFILTER>();
        }
        return this.metadatamodeldisplayfilter;
    }

}
