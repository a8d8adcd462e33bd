/*
 * Holds the fixed process status strings Completed, Active and Errored as shared constants.
 */
package com.eldanex.ux.process.service;

public class ProcessServiceConstants {

	public static final String PROCESS_STATUS_COMPLETED = "Completed";
	public static final String PROCESS_STATUS_ACTIVE = "Active";
	public static final String PROCESS_STATUS_ERRORED = "Errored";	
}
