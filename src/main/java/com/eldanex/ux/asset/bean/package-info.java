/**
 * Assigns one XML namespace to every JAXB-bound type in this package.
 */
@XmlSchema(namespace = "http://www.assetvendor.example/api/xsd")
package com.eldanex.ux.asset.bean;

import javax.xml.bind.annotation.XmlSchema;
