package com.eldanex.ux.metadata.service.helper.generated.imprt;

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
 *         &lt;element ref="{}IMPORTMETADATAMODELDISPLAYFILTER" maxOccurs="unbounded" minOccurs="0"/>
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
    "importmetadatamodeldisplayfilter"
})
@XmlRootElement(name = "METADATAFILTER")
public class METADATAFILTER {

    // Optional and repeatable, so an empty root element gives an empty list.
    @XmlElement(name = "IMPORTMETADATAMODELDISPLAYFILTER")
    protected List<IMPORTMETADATAMODELDISPLAYFILTER> importmetadatamodeldisplayfilter;

    /**
     * Gets the value of the importmetadatamodeldisplayfilter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the importmetadatamodeldisplayfilter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIMPORTMETADATAMODELDISPLAYFILTER().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IMPORTMETADATAMODELDISPLAYFILTER }
     * 
     * 
     */
    public List<IMPORTMETADATAMODELDISPLAYFILTER> getIMPORTMETADATAMODELDISPLAYFILTER() {
        // Lazy creation means an empty list is returned, not null, when no child elements were
        // present; additions go straight into this object.
        if (importmetadatamodeldisplayfilter == null) {
            importmetadatamodeldisplayfilter = new ArrayList<IMPORTMETADATAMODELDISPLAYFILTER>();
        }
        return this.importmetadatamodeldisplayfilter;
    }

}
