package com.eldanex.ux.metadata.service.helper.generated;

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
 *         &lt;element ref="{}ExternalLookup" maxOccurs="unbounded" minOccurs="0"/>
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
    "externalLookup"
})
@XmlRootElement(name = "ObjectEditorExtensions")
public class ObjectEditorExtensions {

    // Field access type means JAXB reads and writes this field directly, not through the getter,
    // so the element stays optional (minOccurs 0).
    @XmlElement(name = "ExternalLookup")
    protected List<ExternalLookup> externalLookup;

    /**
     * Gets the value of the externalLookup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalLookup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalLookup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExternalLookup }
     * 
     * 
     */
    public List<ExternalLookup> getExternalLookup() {
        // Created lazily, so the getter never returns null, even when the document had no
        // ExternalLookup elements.
        if (externalLookup == null) {
            externalLookup = new ArrayList<ExternalLookup>();
        }
        return this.externalLookup;
    }

}
