/**
 * Gives JAXB the default XML namespace for every type in this package.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.metadata.bean;

import javax.xml.bind.annotation.XmlSchema;
