package com.eldanex.ux.object.util.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder fixes the child element order on output: PreferenceData, FieldData, InheritancePolicy,
 * SummaryInfo, then the AdHocFieldGroup entries. Reordering the list changes the emitted XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preferenceData",
    "fieldData",
    "inheritancePolicy",
    "summaryInfo",
    "adHocFieldGroup"
})
@XmlRootElement(name = "MetadataData")
public class MetadataData
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	// Attribute flags default in their getters: returnTables and applyFilters are "yes", and the
	// others are "no".
	@XmlAttribute(name = "groupByModelAndFieldGroups")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String groupByModelAndFieldGroups;
    @XmlAttribute(name = "returnTables")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String returnTables;
    @XmlAttribute(name = "applyFilters")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String applyFilters;
    @XmlAttribute(name = "showAllFields")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String showAllFields;
    // noValueString uses NormalizedStringAdapter, so its spaces are kept as written. It defaults
    // to "NO VALUE".
    @XmlAttribute(name = "noValueString")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    protected String noValueString;
    // The single child elements are optional and have no default, so their getters may return
    // null.
    @XmlElement(name = "PreferenceData")
    protected PreferenceData preferenceData;
    @XmlElement(name = "FieldData")
    protected FieldData fieldData;
    @XmlElement(name = "InheritancePolicy")
    protected InheritancePolicy inheritancePolicy;
    @XmlElement(name = "SummaryInfo")
    protected SummaryInfo summaryInfo;
    // AdHocFieldGroup is marked required, but the lazy getter still gives an empty list when none
    // are present.
    @XmlElement(name = "AdHocFieldGroup", required = true)
    protected List<AdHocFieldGroup> adHocFieldGroup;

    /**
     * Gets the value of the groupByModelAndFieldGroups property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroupByModelAndFieldGroups() {
        if (groupByModelAndFieldGroups == null) {
            return "no";
        } else {
            return groupByModelAndFieldGroups;
        }
    }

    /**
     * Sets the value of the groupByModelAndFieldGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroupByModelAndFieldGroups(String value) {
        this.groupByModelAndFieldGroups = value;
    }

    /**
     * Gets the value of the returnTables property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnTables() {
        if (returnTables == null) {
            return "yes";
        } else {
            return returnTables;
        }
    }

    /**
     * Sets the value of the returnTables property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnTables(String value) {
        this.returnTables = value;
    }

    /**
     * Gets the value of the applyFilters property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplyFilters() {
        if (applyFilters == null) {
            return "yes";
        } else {
            return applyFilters;
        }
    }

    /**
     * Sets the value of the applyFilters property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplyFilters(String value) {
        this.applyFilters = value;
    }

    /**
     * Gets the value of the showAllFields property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShowAllFields() {
        if (showAllFields == null) {
            return "no";
        } else {
            return showAllFields;
        }
    }

    /**
     * Sets the value of the showAllFields property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShowAllFields(String value) {
        this.showAllFields = value;
    }

    /**
     * Gets the value of the noValueString property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNoValueString() {
        // A missing noValueString reads as the literal "NO VALUE". An explicit empty string is
        // returned as empty, not replaced.
        if (noValueString == null) {
            return "NO VALUE";
        } else {
            return noValueString;
        }
    }

    /**
     * Sets the value of the noValueString property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNoValueString(String value) {
        this.noValueString = value;
    }

    /**
     * Gets the value of the preferenceData property.
     * 
     * @return
     *     possible object is
     *     {@link PreferenceData }
     *     
     */
    public PreferenceData getPreferenceData() {
        // The getter returns null when the PreferenceData element is absent, so callers must check
        // before use.
        return preferenceData;
    }

    /**
     * Sets the value of the preferenceData property.
     * 
     * @param value
     *     allowed object is
     *     {@link PreferenceData }
     *     
     */
    public void setPreferenceData(PreferenceData value) {
        this.preferenceData = value;
    }

    /**
     * Gets the value of the fieldData property.
     * 
     * @return
     *     possible object is
     *     {@link FieldData }
     *     
     */
    public FieldData getFieldData() {
        return fieldData;
    }

    /**
     * Sets the value of the fieldData property.
     * 
     * @param value
     *     allowed object is
     *     {@link FieldData }
     *     
     */
    public void setFieldData(FieldData value) {
        this.fieldData = value;
    }

    /**
     * Gets the value of the inheritancePolicy property.
     * 
     * @return
     *     possible object is
     *     {@link InheritancePolicy }
     *     
     */
    public InheritancePolicy getInheritancePolicy() {
        return inheritancePolicy;
    }

    /**
     * Sets the value of the inheritancePolicy property.
     * 
     * @param value
     *     allowed object is
     *     {@link InheritancePolicy }
     *     
     */
    public void setInheritancePolicy(InheritancePolicy value) {
        this.inheritancePolicy = value;
    }

    /**
     * Gets the value of the summaryInfo property.
     * 
     * @return
     *     possible object is
     *     {@link SummaryInfo }
     *     
     */
    public SummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    /**
     * Sets the value of the summaryInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link SummaryInfo }
     *     
     */
    public void setSummaryInfo(SummaryInfo value) {
        this.summaryInfo = value;
    }

    /**
     * Gets the value of the adHocFieldGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adHocFieldGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdHocFieldGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AdHocFieldGroup }
     * 
     * 
     */
    public List<AdHocFieldGroup> getAdHocFieldGroup() {
        // The list is created lazily on first access. Callers add groups through the returned
        // list, since there is no setter.
        if (adHocFieldGroup == null) {
            adHocFieldGroup = new ArrayList<AdHocFieldGroup>();
        }
        return this.adHocFieldGroup;
    }

}
