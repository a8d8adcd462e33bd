/*
 * Collection properties for process results; it adds nothing to DAMObjectCollectionProperties.
 */
package com.eldanex.ux.object.bean;

public class ProcessResultCollectionProperties extends
                DAMObjectCollectionProperties {

}
