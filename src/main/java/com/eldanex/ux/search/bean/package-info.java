/**
 * Sets the default JAXB XML namespace for this package's types and elements.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.search.bean;

import javax.xml.bind.annotation.XmlSchema;
