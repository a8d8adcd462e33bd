/**
 * Sets the XML namespace JAXB applies by default to the bean classes in this package.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.category.bean;

import javax.xml.bind.annotation.XmlSchema;
