package com.eldanex.ux.object.util.generated;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This class has two attribute flags: include defaults to "no" and showTypes defaults to "yes".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "InheritancePolicy")
public class InheritancePolicy
    implements Serializable
{

	private static final long serialVersionUID = 1L;
	@XmlAttribute(name = "include")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String include;
    @XmlAttribute(name = "showTypes")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String showTypes;

    /**
     * Gets the value of the include property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInclude() {
        if (include == null) {
            return "no";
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
     * Gets the value of the showTypes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShowTypes() {
        // showTypes reads "yes" when absent, so only an explicit value turns it off.
        if (showTypes == null) {
            return "yes";
        } else {
            return showTypes;
        }
    }

    /**
     * Sets the value of the showTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShowTypes(String value) {
        this.showTypes = value;
    }

}
