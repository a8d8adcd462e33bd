/*
 * Declares an empty helper class with no fields or methods.
 */
package com.eldanex.ux.object.service.helper;

public class RelationshipHelper
{

}
