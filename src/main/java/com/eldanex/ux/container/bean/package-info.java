/**
 * Puts this package's JAXB-mapped classes into this XML namespace.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.container.bean;

import javax.xml.bind.annotation.XmlSchema;
