/*
 * Subtype of ExportInfo that adds no fields or methods of its own.
 */
package com.eldanex.ux.export.bean;

public class ExportContainerInfo extends ExportInfo {

}
