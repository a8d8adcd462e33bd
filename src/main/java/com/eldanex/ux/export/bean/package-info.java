/**
 * Binds JAXB-mapped types in this package to the given XML namespace.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.export.bean;

import javax.xml.bind.annotation.XmlSchema;
