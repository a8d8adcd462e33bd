/*
 * Registers this package's XML types with JAXB and supplies one factory method per type, each
 * returning a new empty instance.
 */
package com.eldanex.ux.system.service.helper.generated;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CustomModules createCustomModules() {
        return new CustomModules();
    }

    public SwfModule createSwfModule() {
        return new SwfModule();
    }

    public Property createProperty() {
        return new Property();
    }

}
