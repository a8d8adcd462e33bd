package com.eldanex.ux.object.util.generated;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * id is required. The flag defaults differ: include and returnIdsInList are "yes", and the rest
 * are "no".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LinkType")
public class LinkType
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	/**
	 * The id is normalized, not collapsed, so inner whitespace is kept.
	 */
	@XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String id;
    @XmlAttribute(name = "include")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String include;
    @XmlAttribute(name = "includeDescription")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDescription;
    @XmlAttribute(name = "includeDestinationId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String includeDestinationId;
    @XmlAttribute(name = "returnIdsInList")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String returnIdsInList;
    @XmlAttribute(name = "returnIdsInCollection")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String returnIdsInCollection;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the include property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInclude() {
        // A missing include reads as "yes", so link types are included unless explicitly switched
        // off.
        if (include == null) {
            return "yes";
        } else {
            return include;
        }
    }

    /**
     * Sets the value of the include property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInclude(String value) {
        this.include = value;
    }

    /**
     * Gets the value of the includeDescription property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeDescription() {
        if (includeDescription == null) {
            return "no";
        } else {
            return includeDescription;
        }
    }

    /**
     * Sets the value of the includeDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeDescription(String value) {
        this.includeDescription = value;
    }

    /**
     * Gets the value of the includeDestinationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIncludeDestinationId() {
        if (includeDestinationId == null) {
            return "no";
        } else {
            return includeDestinationId;
        }
    }

    /**
     * Sets the value of the includeDestinationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIncludeDestinationId(String value) {
        this.includeDestinationId = value;
    }

    /**
     * Gets the value of the returnIdsInList property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnIdsInList() {
        // returnIdsInList defaults to "yes" while returnIdsInCollection defaults to "no". An
        // absent pair therefore returns IDs in the list form only.
        if (returnIdsInList == null) {
            return "yes";
        } else {
            return returnIdsInList;
        }
    }

    /**
     * Sets the value of the returnIdsInList property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnIdsInList(String value) {
        this.returnIdsInList = value;
    }

    /**
     * Gets the value of the returnIdsInCollection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnIdsInCollection() {
        if (returnIdsInCollection == null) {
            return "no";
        } else {
            return returnIdsInCollection;
        }
    }

    /**
     * Sets the value of the returnIdsInCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnIdsInCollection(String value) {
        this.returnIdsInCollection = value;
    }

}
