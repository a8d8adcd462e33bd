/*
 * Separate result type for unlock actions; it inherits everything from ObjectActionResult.
 */
package com.eldanex.ux.object.bean;

public class ObjectUnlockActionResult extends ObjectActionResult {


}
