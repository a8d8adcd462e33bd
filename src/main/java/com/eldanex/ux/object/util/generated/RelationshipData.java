package com.eldanex.ux.object.util.generated;

import java.io.Serializable;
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
 *         &lt;element ref="{}Relationship" maxOccurs="unbounded" minOccurs="0"/>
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
    "relationship"
})
@XmlRootElement(name = "RelationshipData")
public class RelationshipData
    implements Serializable
{

	// Fixed so that serialized instances stay readable after compatible class changes. Change it
	// only when the serialized form breaks.
	private static final long serialVersionUID = 1L;
	// May still be null when read directly, because only getRelationship() creates the list. Go
	// through the getter.
	@XmlElement(name = "Relationship")
    protected List<Relationship> relationship;

    public List<Relationship> getRelationship() {
        // The list is created lazily so callers never get null. Items are added through the
        // returned live list.
        if (relationship == null) {
            // Created once. Later calls return this same list, with whatever was added to it.
            relationship = new ArrayList<Relationship>();
        }
        return this.relationship;
    }

}
