/**
 * Places the property preset beans in the given XML namespace for JAXB binding.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.propertypreset.bean;

import javax.xml.bind.annotation.XmlSchema;
