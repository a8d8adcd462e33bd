/*
 * Declares the operations a session uses to run and track processes: creating, running, rerunning
 * and cancelling processes, listing summaries and details, reading job status, and listing,
 * fetching and answering process steps. Every operation takes a SessionIdentifier, and all but
 * cancelProcess declare both ProcessException and LoginException. Results come back as beans from
 * the process.bean package, such as RunProcessResult, ProcessSummary, ProcessDetails, ProcessStep
 * and ProcessNotification.
 */
package com.eldanex.ux.process.service;

import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.ProcessStepIdentifier;
import com.eldanex.ux.common.bean.RunProcessResultIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.process.bean.ProcessDetails;
import com.eldanex.ux.process.bean.ProcessNotification;
import com.eldanex.ux.process.bean.ProcessStep;
import com.eldanex.ux.process.bean.ProcessSummary;
import com.eldanex.ux.process.bean.RunProcessResult;
import com.eldanex.ux.process.exception.ProcessException;

import java.util.List;

public interface ProcessService {
	
	/**
	 * Create a new instance of a process.
	 */
	public RunProcessResult createProcess(String processId, SessionIdentifier sessionId) throws ProcessException, LoginException;	
	
	/**
	 * Takes both a string collection id and a SnapshotCollectionIdentifier for the asset list.
	 */
	public RunProcessResult createAssetListProcess(String collectionId, SnapshotCollectionIdentifier collectionIdentifier, SessionIdentifier sessionId) throws ProcessException, LoginException;	

	/**
	 * Starts a process by name with a ProcessInstanceContext, and the removeProcessOnComplete flag
	 * is handed to the implementation as given.
	 */
	public RunProcessResult runProcess(String processName, ProcessInstanceContext context, SessionIdentifier sessionId, boolean removeProcessOnComplete) throws ProcessException, LoginException;
	
	/**
	 * A rerun is keyed by the RunProcessResultIdentifier of an earlier run, not by a process name.
	 */
	public RunProcessResult rerunProcess(RunProcessResultIdentifier runProcessId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * Declares only LoginException, so process failures cannot reach the caller here as a checked
	 * ProcessException.
	 */
	public void cancelProcess(RunProcessResultIdentifier runProcessId, SessionIdentifier sessionIdentifier) throws LoginException;
	
	
	/**
	 * The count comes back as a boxed Long rather than a primitive.
	 */
	public Long getActiveProcessSummaryCount(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public List<ProcessSummary> getProcessSummaryList(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * Import and export job status come back as plain strings, not a typed value.
	 */
	public String getImportJobStatus(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public String getExportJobStatus(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public List<ProcessSummary> getActiveProcessSummaryList(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public String getAccessToken(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public List<ProcessSummary> getCompletedProcessSummaryList(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * Returns an identifier for a collection of DAM objects tied to the process, not the objects
	 * themselves.
	 */
	public DAMObjectCollectionIdentifier getObjectsByProcessId(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public ProcessDetails getProcessDetails(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * The sorting setters report their outcome as a boolean, and the field variants take sortBy
	 * and sortOrder as free strings.
	 */
	public boolean setSortingActiveProcess(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public boolean setSortingCompletedProcess(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public boolean setSortFieldActiveProcess(String sortBy, String sortOrder, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	public boolean setSortFieldCompletedProcess(String sortBy, String sortOrder, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	
	/**
	 * Gets the list of all pending process steps for the current user.
	 */
	public List<ProcessStep> getActiveProcessSteps(SessionIdentifier sessionId) throws ProcessException, LoginException;
	/**
	 * Counterpart of getActiveProcessSteps for completed steps, again with only the session as
	 * input.
	 */
	public List<ProcessStep> getCompletedProcessSteps(SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * Gets the pending notification for a process step.
	 */
	public ProcessNotification getProcessNotification(ProcessStepIdentifier processStepId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * Send the response for the process step that is pending.
	 */
	public void sendProcessNotificationResponse(ProcessNotification processNotification, SessionIdentifier sessionId) throws ProcessException, LoginException;	
	/**
	 * Gets a single process step.
	 */
	public ProcessStep getProcessStep(ProcessStepIdentifier processStepId, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	/**
	 * Returns a boxed Long count of active steps, alongside the list forms.
	 */
	public Long getActiveProcessStepsCount(SessionIdentifier sessionId) throws ProcessException, LoginException;
	/**
	 * Overloads of the step listings that add name and step-name filter strings.
	 */
	public List<ProcessStep> getActiveProcessSteps(String nameFilter, String stepNameFilter,  SessionIdentifier sessionId) throws ProcessException, LoginException;
	public List<ProcessStep> getCompletedProcessSteps(String nameFilter, String stepNameFilter, SessionIdentifier sessionId) throws ProcessException, LoginException;
	
	
	
}
