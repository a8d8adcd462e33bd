/**
 * Binds the JAXB-mapped elements of this package to the namespace declared here.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.ux.login.bean;

import javax.xml.bind.annotation.XmlSchema;
