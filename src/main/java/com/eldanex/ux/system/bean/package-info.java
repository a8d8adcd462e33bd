/**
 * Places this package's JAXB-mapped beans in one shared XML namespace.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.system.bean;

import javax.xml.bind.annotation.XmlSchema;
