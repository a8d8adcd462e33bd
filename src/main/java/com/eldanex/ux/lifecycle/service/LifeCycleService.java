/*
 * Declares one batch operation: it turns a session's list of polling requests into a list of
 * refresh results, and may fail with LoginException.
 */
package com.eldanex.ux.lifecycle.service;

import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.lifecycle.bean.RefreshRequest;
import com.eldanex.ux.lifecycle.bean.RefreshResult;
import com.eldanex.ux.login.exception.LoginException;

import java.util.List;

/**
 * Lifecycle refresh services.
 */
public interface LifeCycleService {

	List<RefreshResult> processRefreshRequestList(List<RefreshRequest> pollingRequestList,SessionIdentifier sessionId ) throws LoginException;
	
}
