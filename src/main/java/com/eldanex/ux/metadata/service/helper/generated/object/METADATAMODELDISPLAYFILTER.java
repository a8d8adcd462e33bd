package com.eldanex.ux.metadata.service.helper.generated.object;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for METADATAMODELDISPLAYFILTER.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType name="METADATAMODELDISPLAYFILTER">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}FILTER" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="MODELID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "METADATAMODELDISPLAYFILTER", propOrder = {
    "filter"
})
public class METADATAMODELDISPLAYFILTER {

    // The schema requires at least one FILTER, but the list can still be empty after unmarshalling
    // without validation.
    @XmlElement(name = "FILTER", required = true)
    protected List<FILTER> filter;
    @XmlAttribute(name = "MODELID", required = true)
    protected String modelid;

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFILTER().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FILTER }
     * 
     * 
     */
    public List<FILTER> getFILTER() {
        // Created lazily; changes made to the returned list write straight into this object.
        if (filter == null) {
            filter = new ArrayList<FILTER>();
        }
        return this.filter;
    }

    /**
     * Gets the value of the modelid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMODELID() {
        // Null when MODELID was absent and the document was not validated.
        return modelid;
    }

    /**
     * Sets the value of the modelid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMODELID(String value) {
        this.modelid = value;
    }

}
