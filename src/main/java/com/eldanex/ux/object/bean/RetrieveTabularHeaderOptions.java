/*
 * Final holder of three string values for the tabular header retrieval option.
 */
package com.eldanex.ux.object.bean;

public final class RetrieveTabularHeaderOptions {
    
    public static final String TRUE  = "true";
    public static final String FALSE = "false";
    public static final String ON_CHANGE = "on_change";

}
