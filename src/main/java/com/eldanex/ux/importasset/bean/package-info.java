/**
 * Places every JAXB-mapped bean in this package in the given XML namespace.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.importasset.bean;

import javax.xml.bind.annotation.XmlSchema;
