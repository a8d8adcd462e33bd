/*
 * Binds one SwfModule element: its four attributes become fields and its Property children become
 * a list, with JAXB reading and writing the fields directly.
 */
package com.eldanex.ux.system.service.helper.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SwfModule", propOrder = {
    "property"
})
public class SwfModule {

    @XmlElement(name = "Property")
    protected List<Property> property;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    @XmlAttribute(name = "path", required = true)
    protected String path;
    // Primitive int, so a new instance, or an element bound without this attribute, reads 0 rather
    // than null.
    @XmlAttribute(name = "order", required = true)
    protected int order;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Built lazily, so the result is never null; there is no setter, so Property children are
    // added or removed through this live list.
    public List<Property> getProperty() {
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int value) {
        this.order = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
