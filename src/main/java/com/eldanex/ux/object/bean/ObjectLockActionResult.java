package com.eldanex.ux.object.bean;

/**
 * This class represents the results of lock operation on array of objects.
 */
public class ObjectLockActionResult extends ObjectActionResult {

}
