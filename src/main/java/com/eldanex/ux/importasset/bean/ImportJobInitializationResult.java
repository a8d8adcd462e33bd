/*
 * Holds the outcome of starting an import job: the RunProcessResult from launching the process,
 * plus a transfer scheme name and the user id, domain and auth token that go with it. It is a
 * plain mutable bean with no logic, every field starts null until its setter runs, and nothing
 * checks that the transfer scheme fields are set together.
 */
package com.eldanex.ux.importasset.bean;

import com.eldanex.ux.process.bean.RunProcessResult;

/**
 * Bean that wraps the RunProcessResult and adds the data relating to an
 * active transfer scheme.
 *
 */
public class ImportJobInitializationResult {
	
	private String transferScheme;
	private String transferSchemeUserId;
	private String transferSchemeDomain;
	private String transferSchemeAuthToken;
	/**
	 * Stored by reference, so later changes to the RunProcessResult passed in are seen through the
	 * getter.
	 */
	private RunProcessResult runProcessResult;
	
	public String getTransferScheme() {
		return transferScheme;
	}
	public void setTransferScheme(String transferScheme) {
		this.transferScheme = transferScheme;
	}
	public RunProcessResult getRunProcessResult() {
		return runProcessResult;
	}
	public void setRunProcessResult(RunProcessResult runProcessResult) {
		this.runProcessResult = runProcessResult;
	}
	public String getTransferSchemeAuthToken() {
		return transferSchemeAuthToken;
	}
	public void setTransferSchemeAuthToken(String transferSchemeAuthToken) {
		this.transferSchemeAuthToken = transferSchemeAuthToken;
	}
	public String getTransferSchemeUserId() {
		return transferSchemeUserId;
	}
	public void setTransferSchemeUserId(String transferSchemeUserId) {
		this.transferSchemeUserId = transferSchemeUserId;
	}
	public String getTransferSchemeDomain() {
		return transferSchemeDomain;
	}
	public void setTransferSchemeDomain(String transferSchemeDomain) {
		this.transferSchemeDomain = transferSchemeDomain;
	}

}
