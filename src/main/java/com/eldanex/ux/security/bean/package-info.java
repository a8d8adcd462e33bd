/**
 * Binds this package's beans to the API XML namespace for JAXB.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.security.bean;

import javax.xml.bind.annotation.XmlSchema;
