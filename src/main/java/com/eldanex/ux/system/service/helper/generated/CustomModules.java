/*
 * Maps the CustomModules XML root element to an object holding its SwfModule children; JAXB fills
 * the field directly.
 */
package com.eldanex.ux.system.service.helper.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "swfModule"
})
@XmlRootElement(name = "CustomModules")
public class CustomModules {

    @XmlElement(name = "SwfModule")
    protected List<SwfModule> swfModule;

    // Creates the list on first use, so it never returns null; add modules by changing the
    // returned live list.
    public List<SwfModule> getSwfModule() {
        if (swfModule == null) {
            swfModule = new ArrayList<SwfModule>();
        }
        return this.swfModule;
    }

}
