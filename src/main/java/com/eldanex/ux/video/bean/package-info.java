/**
 * Sets the XML namespace that JAXB applies to the types mapped from this package.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.video.bean;

import javax.xml.bind.annotation.XmlSchema;
