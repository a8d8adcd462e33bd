package com.eldanex.ux.process.service;

import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.ProcessStepIdentifier;
import com.eldanex.ux.common.bean.RunProcessResultIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceFacade;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Concrete implementation of the process service.
 *
 */
public class ProcessServiceFacade extends ServiceFacade 
implements ProcessService{
    
    private static final Log log = LogFactory.getLog(ProcessServiceFacade.class);
    
    /**
     * Protected ctor that takes in the implementation factory.
     * @param implFactory the implementation factory
     */
    protected ProcessServiceFacade(ImplFactory implFactory){
        // Instances are built only through subclasses or this package; every call below reaches
        // the process implementation through the factory passed here.
        super(implFactory);
    }
    

	/**
	 * Get the active process summary count.
	 */
	@Override
	public Long getActiveProcessSummaryCount(
			SessionIdentifier sessionId) throws ProcessException, LoginException {
		log.trace(">>getActiveProcessSummaryCount");
		
		//validate session - force just to be safe
		getImplFactory().getLoginServiceImpl().validateSession(sessionId);		
		// The session is validated before the implementation is reached, so an invalid session
		// raises LoginException and no process data is read.
		Long count = getImplFactory().getProcessServiceImpl().getActiveProcessSummaryCount(sessionId);

		log.trace("<<getActiveProcessSummaryCount");
		return count;
	}
    
	
    /**
     * Get the process summary list.
     */
    @Override
    public List<ProcessSummary> getProcessSummaryList(
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        log.trace(">>getProcessSummaryList");
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        List<ProcessSummary> processList =  getImplFactory().getProcessServiceImpl().getProcessSummaryList(sessionId);

        log.trace("<<getProcessSummaryList");
        return processList;
    }
    
    
    /**
     * Gets the status of the import job
     */
    @Override
    public String getImportJobStatus(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException, LoginException{
        log.trace(">>getImportJobStatus");
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        String status =  getImplFactory().getProcessServiceImpl().getImportJobStatus(processId, sessionId);

        // The exit trace names getProcessSummaryList, not this method, so the entry and exit
        // traces of this call do not pair up by name.
        log.trace("<<getProcessSummaryList");
        return status;
    }
    
    
    /**
     * Get the status of the export job
     */
     @Override
     public String getExportJobStatus(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException, LoginException {
            log.trace(">>getExportJobStatus");
            
            //validate session - force just to be safe
            getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
            String status =  getImplFactory().getProcessServiceImpl().getExportJobStatus(processId, sessionId);

            log.trace("<<getExportJobStatus");
            return status;
        }
    
       
    
    /**
     * Get the active process summary list.
     */
    @Override
    public List<ProcessSummary> getActiveProcessSummaryList(
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        log.trace(">>getActiveProcessSummaryList");
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        List<ProcessSummary> processList =  getImplFactory().getProcessServiceImpl().getActiveProcessSummaryList(sessionId);

        log.trace("<<getActiveProcessSummaryList");
        return processList;
    }
    
    
    /**
     * Get the access token.
     */
    @Override
    public String getAccessToken(
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        log.trace(">>getBpmAccessToken");
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        String accessToken =  getImplFactory().getProcessServiceImpl().getAccessToken(sessionId);

        log.trace("<<getBpmAccessToken");
        return accessToken;
        
    }
    
    /**
     * Get the completed process summary list.
     */
    @Override
    public List<ProcessSummary> getCompletedProcessSummaryList(
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        log.trace(">>getCompletedProcessSummaryList");
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        List<ProcessSummary> processList =  getImplFactory().getProcessServiceImpl().getCompletedProcessSummaryList(sessionId);

        log.trace("<<getCompletedProcessSummaryList");
        return processList;
    }
    
    
    /**
     * Get the objects associated to the specified process.
     * @param processId the process identifier.
     * @param sessionId the session identifier.
     * @return a transient DAM object collection identifier.
     * @throws ProcessException
     * @throws LoginException
     */
    @Override
    public DAMObjectCollectionIdentifier getObjectsByProcessId(
            ProcessIdentifier processId, 
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        
        //check for null parameter
        if( processId != null && processId.getIdString() != null){
            
            // Only a non-null identifier with a non-null id string gets past the check above; the
            // session is validated after it, so a null id fails with ProcessException even when
            // the session is invalid.
            log.trace(">>getObjectsByProcessId");
            
            //validate session - force just to be safe
            getImplFactory().getLoginServiceImpl().validateSession(sessionId); 
            DAMObjectCollectionIdentifier collectionId = getImplFactory().getProcessServiceImpl().getObjectsByProcessId(processId, sessionId);

            log.trace("<<getObjectsByProcessId");
            return collectionId;
        }
        else{
            log.error("Error retrieving objects for process.  Process id was null.");
            // The message is a key, not display text, and callers can match on it to tell a
            // missing id apart from other process failures.
            throw new ProcessException("error-null-parameter");
        }
    }

    
    
    /**
     * No null check on processId here, unlike getObjectsByProcessId; a null id reaches the
     * implementation as it is.
     */
    @Override
    public ProcessDetails getProcessDetails(
            ProcessIdentifier processId, 
            SessionIdentifier sessionId)  throws ProcessException, LoginException {
        // Both traces carry the getCompletedProcessSummaryList name, so log lines from this method
        // read as that call.
        log.trace(">>getCompletedProcessSummaryList");
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        ProcessDetails processDetails =  getImplFactory().getProcessServiceImpl().getProcessDetails(processId, sessionId);

        log.trace("<<getCompletedProcessSummaryList");
        return processDetails;
    }
    
    /**
     * The returned flag is passed straight through from the implementation; this layer adds only
     * the session check.
     */
    @Override
    public boolean setSortingActiveProcess(
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        boolean result =  getImplFactory().getProcessServiceImpl().setSortingActiveProcess(sessionId);

        return result;
    }
    
    @Override
    public boolean setSortingCompletedProcess(
            SessionIdentifier sessionId) throws ProcessException, LoginException {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        boolean result =  getImplFactory().getProcessServiceImpl().setSortingCompletedProcess(sessionId);

        
        return result;
    }
    
    /**
     * fieldName and recordPlaceholder go to the implementation unchecked, so null or empty values
     * are handled there or not at all.
     */
    @Override
    public boolean setSortFieldActiveProcess(String fieldName, String recordPlaceholder, SessionIdentifier sessionId) throws ProcessException, LoginException {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        boolean result =  getImplFactory().getProcessServiceImpl().setSortFieldActiveProcess(fieldName, recordPlaceholder, sessionId);

        return result;
    }
    
    @Override
    public boolean setSortFieldCompletedProcess(
            String fieldName, String recordPlaceholder, SessionIdentifier sessionId) throws ProcessException, LoginException {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        boolean result =  getImplFactory().getProcessServiceImpl().setSortFieldCompletedProcess(fieldName, recordPlaceholder, sessionId);

        return result;
    }
    
    /**
     * Get the active process step summaries
     */
    @Override
    public List<ProcessStep> getActiveProcessSteps(SessionIdentifier sessionId) throws ProcessException, LoginException      
    {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        List<ProcessStep> steps =  getImplFactory().getProcessServiceImpl().getActiveProcessSteps(sessionId);

        return steps;

    }
	

    /**
     * Get the completed process steps
     */
    @Override
    public List<ProcessStep> getCompletedProcessSteps(SessionIdentifier sessionId) throws ProcessException,  LoginException{
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        List<ProcessStep> steps =  getImplFactory().getProcessServiceImpl().getCompletedProcessSteps(sessionId);

        return steps;
       
	}

	/**
	 * Gets the process notification details for specified step.
	 */
    @Override
    public ProcessNotification getProcessNotification(ProcessStepIdentifier processStepId, SessionIdentifier sessionId) throws ProcessException,  LoginException{
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        ProcessNotification notification =  getImplFactory().getProcessServiceImpl().getProcessNotification(processStepId, sessionId);

        return notification;
       
	}
	  

    /**
     * Sends the process notification response.
     */
    @Override
    public void sendProcessNotificationResponse(ProcessNotification processNotification, SessionIdentifier sessionId) throws ProcessException,  LoginException{
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
        getImplFactory().getProcessServiceImpl().sendProcessNotificationResponse(processNotification, sessionId);
       
    }
	
	@Override
	public RunProcessResult createProcess(
			String processName, SessionIdentifier loginSessionId) throws ProcessException,  LoginException {
	    
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);        
        RunProcessResult runProcessResult = getImplFactory().getProcessServiceImpl().createProcess(processName, loginSessionId);

        return runProcessResult;
	}
	

    @Override
    public RunProcessResult createAssetListProcess(String processName, SnapshotCollectionIdentifier collectionId,
            SessionIdentifier loginSessionId)
                    throws ProcessException, LoginException {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(loginSessionId);        
        RunProcessResult runProcessResult = getImplFactory().getProcessServiceImpl().createAssetListProcess(processName, collectionId, loginSessionId);

        return runProcessResult;

    }
	

    /**
     * Reruns the specified process.
     */
    @Override
    public RunProcessResult rerunProcess(RunProcessResultIdentifier runProcessResultIdentifer,
            SessionIdentifier sessionId) throws ProcessException,  LoginException {
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // The identifier is not null-checked here; validation is left to the implementation.
        return getImplFactory().getProcessServiceImpl().rerunProcess(runProcessResultIdentifer, sessionId);
    }
	
    /**
     * cancels the specified process.
     */
    @Override
    public void cancelProcess(RunProcessResultIdentifier runProcessResultIdentifier,
            SessionIdentifier sessionId) throws LoginException{
        
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // Only LoginException is declared, so a cancel failure can leave this method only as an
        // unchecked exception.
        getImplFactory().getProcessServiceImpl().cancelProcess(runProcessResultIdentifier, sessionId);
                                
    }
	
	/**
	 * Runs a process with the supplied process context.
	 */
	@Override
	public RunProcessResult runProcess(String processName, ProcessInstanceContext context, SessionIdentifier sessionId, boolean failOnWarning) throws ProcessException,  LoginException {
	    
        //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        // failOnWarning is passed through unchanged; whether a warning aborts the run is decided
        // in the implementation.
        return getImplFactory().getProcessServiceImpl().runProcess(processName, context, sessionId, failOnWarning);
	}


	/**
	 * Session validation happens first, so an invalid session never looks up the step.
	 */
	@Override
	public ProcessStep getProcessStep(ProcessStepIdentifier processStepIdentifier, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		 //validate session - force just to be safe
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        return getImplFactory().getProcessServiceImpl().getProcessStep(processStepIdentifier, sessionId);
	}
	

	 /**
     * Get the active process steps count.
     */
	 @Override
	public Long getActiveProcessStepsCount(
			SessionIdentifier sessionId) throws ProcessException, LoginException {
        // Same session check as the other methods, done before the count is read.
        getImplFactory().getLoginServiceImpl().validateSession(sessionId);
        return getImplFactory().getProcessServiceImpl().getActiveProcessStepsCount(sessionId);
	}


	
	
     /**
      * The sort field and order are forwarded untouched; this overload differs from the
      * one-argument version only in those two values.
      */
     @Override
     public List<ProcessStep> getActiveProcessSteps(String sortByFieldName, String sortOrder, SessionIdentifier sessionId) throws ProcessException, LoginException {
      
      //validate session - force just to be safe
      getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
      List<ProcessStep> steps =  getImplFactory().getProcessServiceImpl().getActiveProcessSteps(sortByFieldName, sortOrder, sessionId);

      return steps;
     }
     
     /**
      * Mirrors the sorted active-steps overload, with the same session check before the call.
      */
     @Override
     public List<ProcessStep> getCompletedProcessSteps(String sortByFieldName, String sortOrder, SessionIdentifier sessionId)
     throws ProcessException, LoginException {
      //validate session - force just to be safe
      getImplFactory().getLoginServiceImpl().validateSession(sessionId);        
      List<ProcessStep> steps =  getImplFactory().getProcessServiceImpl().getCompletedProcessSteps(sortByFieldName, sortOrder, sessionId);

      return steps;
     }
     
}
