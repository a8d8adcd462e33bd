/*
 * JAXB-bound name/value pair read from the attributes of a Property element. The fields use field
 * access and there are no setters, so code outside the package and its subclasses gets the values
 * only through JAXB unmarshalling.
 */
package com.eldanex.ux.system.service.helper.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A named property of a SwfModule, written as &lt;Property name="..." value="..."/&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Property")
public class Property {

    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "value", required = true)
    protected String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
