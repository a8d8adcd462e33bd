package com.eldanex.ux.object.bean;

/**
 * This class represents the results of copy with links operation with the
 * related objects and the links.
 */
public class ObjectCopyWithLinksResult extends ObjectActionResult {

}
