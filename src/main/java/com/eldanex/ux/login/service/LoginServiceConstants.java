/*
 * Holds a string key constant shared by the login service code.
 */
package com.eldanex.ux.login.service;

public class LoginServiceConstants
{
	public static final String OTMM_SESSION_ID = "otmm_session_id";
}
