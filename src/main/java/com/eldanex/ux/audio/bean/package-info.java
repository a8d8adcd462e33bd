/**
 * Binds every JAXB-mapped type in this package to the API's schema namespace.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.audio.bean;

import javax.xml.bind.annotation.XmlSchema;
