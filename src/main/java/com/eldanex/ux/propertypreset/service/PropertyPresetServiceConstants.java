/*
 * Holder for property preset service constants; the class declares no members.
 */
package com.eldanex.ux.propertypreset.service;

public class PropertyPresetServiceConstants {

}
