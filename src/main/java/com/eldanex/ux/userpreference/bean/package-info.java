/**
 * Places this package's JAXB-mapped elements and types in the namespace named in the annotation.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.userpreference.bean;

import javax.xml.bind.annotation.XmlSchema;
