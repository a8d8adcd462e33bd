/**
 * Gives every JAXB-bound class in this package a default XML namespace.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.object.bean;

import javax.xml.bind.annotation.XmlSchema;
