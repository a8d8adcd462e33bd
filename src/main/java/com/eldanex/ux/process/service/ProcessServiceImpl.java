/*
 * Connects UX-layer process requests to the SDK business-process services, and nearly every method
 * first turns the session identifier into a security session. Processes start through runProcess,
 * either with an empty base context or with an asset-list context built from a snapshot
 * collection. When a start fails and the SDK hands back an altered context, that failure is cached
 * per session under a generated result id; rerunProcess can then replay it without failing on
 * warnings, and cancelProcess removes it. List and inbox queries page from record 1 up to row
 * limits that are loaded once into static fields and then shared by every instance and session.
 * SDK results are converted in place into UX beans, and most failures are logged and rethrown as
 * ProcessException carrying a message key.
 */
package com.eldanex.ux.process.service;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.ProcessInstanceStatus;
import com.eldanex.bpm.ProcessStepId;
import com.eldanex.bpm.ProcessStepStatus;
import com.eldanex.bpm.context.AssetListProcessContext;
import com.eldanex.bpm.context.BaseProcessInstanceContext;
import com.eldanex.bpm.context.ExportJobProcessContext;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.context.ProcessContextFactory;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.common.cache.CacheManager;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.ux.ImplFactory;
import com.eldanex.ux.SdkServiceFactory;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.ProcessStepIdentifier;
import com.eldanex.ux.common.bean.RunProcessResultIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.service.ServiceImpl;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.login.service.LoginServiceImpl;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.service.ObjectServiceImpl;
import com.eldanex.ux.object.util.ObjectCollectionHelper;
import com.eldanex.ux.object.util.builder.ObjectIdentifierBuilder;
import com.eldanex.ux.process.bean.ProcessDetails;
import com.eldanex.ux.process.bean.ProcessNotification;
import com.eldanex.ux.process.bean.ProcessStep;
import com.eldanex.ux.process.bean.ProcessSummary;
import com.eldanex.ux.process.bean.RunProcessResult;
import com.eldanex.ux.process.exception.ProcessException;
import com.eldanex.ux.process.service.helper.CachedProcessForRerun;
import com.eldanex.ux.process.service.helper.ProcessInstanceToDetailsTransformer;
import com.eldanex.ux.process.service.helper.ProcessInstanceToSummaryTransformer;
import com.eldanex.ux.process.service.helper.ProcessNotificationToSdkTransformer;
import com.eldanex.ux.process.service.helper.ProcessNotificationToUx;
import com.eldanex.ux.process.service.helper.ProcessStepToUxTransformer;
import com.eldanex.ux.userpreference.service.helper.UserPreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProcessServiceImpl extends ServiceImpl {
	private static final Log log = LogFactory.getLog(ProcessServiceImpl.class);
	/**
	 * Page size for the process lists. loadRecordCount fetches it once, and every instance and
	 * session then reuses it. Null means it has not been loaded yet.
	 */
	private static Long RECORD_COUNT = null;
	/**
	 * Page size for inbox step lists. loadInboxRecordCount fills it once and falls back to 30 when
	 * the system setting is absent.
	 */
	private static Long INBOX_RECORD_COUNT = null;

	protected LoginServiceImpl _loginServiceImpl;
	/**
	 * Used by getObjectsByProcessId to turn a process's asset ids into a browsable collection.
	 */
	protected ObjectServiceImpl _objectServiceImpl;

	protected ProcessServiceImpl(ImplFactory implFactory, SdkServiceFactory sdkServiceFactory) {
		super(implFactory, sdkServiceFactory);
		_loginServiceImpl = implFactory.getLoginServiceImpl();
		_objectServiceImpl = implFactory.getObjectServiceImpl();
	}

	/**
	 * This method is to create the process instance. This method will be
	 * invoked only when the process context data is supplied by the
	 * client/UX,not from the client/UX selected Asset Ids.
	 * 
	 * @param processName
	 * @param loginSessionId
	 * @return
	 * @throws ProcessException
	 * @throws LoginException
	 */
	public RunProcessResult createProcess(String processName, SessionIdentifier loginSessionId) throws ProcessException,
			LoginException {
		// The session lookup happens before the try block, so a LoginException from it reaches the
		// caller as is rather than being wrapped into ProcessException.
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
		@SuppressWarnings("unused")
		BusinessProcessServices businessProcessService = getSdkServiceFactory().getSdkBusinessProcessServices();

		ProcessInstanceContext context = null;
		try {
			// Create the process context.
			createServiceHelperContext(loginSessionId);
			context = (BaseProcessInstanceContext) ProcessContextFactory.getInstance().createContext(
					BaseProcessInstanceContext.class, securitySession);
			// failOnWarning is true on a first run, so warnings from the SDK count as failure.
			// Such a result can be rerunnable when the SDK returns an altered context.
			RunProcessResult results = runProcess(processName, context, loginSessionId, true);
			return results;

		} catch (Throwable t) {
			log.error("Error creating process :" + processName, t);
			throw new ProcessException("error-creating-process");
		}
	}

	/**
	 * This method is to create the process instance. This method will be used
	 * when the process context data is supplied by the client/UX, from the
	 * client/UX selected Asset Ids.Selected Asset Ids will be set to Context
	 * before creating the process.
	 * 
	 * @param processName
	 * @param collectionId
	 * @param loginSessionId
	 * @return
	 * @throws ProcessException
	 * @throws LoginException
	 */
	public RunProcessResult createAssetListProcess(String processName, SnapshotCollectionIdentifier collectionId,
			SessionIdentifier loginSessionId) throws ProcessException, LoginException {
		// As in createProcess, the session is resolved outside the try, so login failures keep
		// their own exception type.
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
		@SuppressWarnings("unused")
		BusinessProcessServices businessProcessService = getSdkServiceFactory().getSdkBusinessProcessServices();
		AssetListProcessContext context = null;
		try {
			// Create the process context.
			ServiceHelperContext helperContext = createServiceHelperContext(loginSessionId);
			context = (AssetListProcessContext) ProcessContextFactory.getInstance().createContext(
					AssetListProcessContext.class, securitySession);

			// The snapshot collection is resolved into SDK identifiers, which are then rebuilt as
			// typed UX identifiers so that assets and containers can be told apart below.
			List assetIds = ObjectCollectionHelper.getSdkIdentifierListForSourceCollection(collectionId, helperContext);

			List<ObjectIdentifier> typedIdentifiers = ObjectIdentifierBuilder.buildObjectIdentifiers(assetIds,
					helperContext);
			List<AssetIdentifier> assetIdsResult = new ArrayList<AssetIdentifier>();
			// Both asset and container identifiers go to the process as an SDK AssetIdentifier
			// built from their id string. Any other identifier type is dropped without notice. For
			// example, a collection of two assets, one container and one item of another kind
			// yields three entries.
			for (ObjectIdentifier objectIdentifier : typedIdentifiers) {
				if (objectIdentifier instanceof com.eldanex.ux.common.bean.AssetIdentifier) {
					com.eldanex.ux.common.bean.AssetIdentifier assetId = (com.eldanex.ux.common.bean.AssetIdentifier) objectIdentifier;
					assetIdsResult.add(new AssetIdentifier(assetId.getIdString()));
				} else if (objectIdentifier instanceof ContainerIdentifier) {
					ContainerIdentifier containerId = (ContainerIdentifier) objectIdentifier;
					assetIdsResult.add(new AssetIdentifier(containerId.getIdString()));
				}
			}

			// The selection must be set on the context before runProcess, because the SDK
			// instantiates the process from this context.
			context.setAssetIds(assetIdsResult);
			RunProcessResult results = runProcess(processName, context, loginSessionId, true);
			return results;

		} catch (Throwable t) {
			log.error("Error creating process :" + processName, t);
			throw new ProcessException("error-creating-process");
		}
	}

	public RunProcessResult runProcess(String processName, ProcessInstanceContext context,
			SessionIdentifier sessionId, boolean failOnWarning) throws ProcessException, LoginException {
		// Every result gets a fresh random UUID as its own id, even when instantiation fails. That
		// id is the key under which a rerunnable failure is cached, and later rerunProcess or
		// cancelProcess calls look it up by it.
		RunProcessResult result = new RunProcessResult();
		String uniqueId = UUID.randomUUID().toString();
		result.setId(new RunProcessResultIdentifier(uniqueId));
		result.setProcessName(processName);
		log.info(".........runProcess >>: " + "processName " + processName + " failOnWarning " + failOnWarning);

		// The session lookup sits outside the try, so its LoginException is not converted. Only
		// the instantiation call below is wrapped.
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		BusinessProcessServices businessProcessService = getSdkServiceFactory().getSdkBusinessProcessServices();
		InstantiateProcessResult processResults = null;
		try {
			// Instantiate the desired process.
			processResults = businessProcessService.instantiateProcess(securitySession, processName, context,
					failOnWarning);
		} catch (Exception e) {
			log.error("Error creating process :" + processName, e);
			throw new ProcessException("error-creating-process");
		}

		// Success is judged only by whether the SDK returned an instance id. The failure messages
		// are copied onto the result in both cases.
		boolean succeeded = processResults.getProcessInstanceId() != null;
		result.setSucceeded(succeeded);
		result.setMessages(processResults.getFailureMessages());
		if (!succeeded) {
			// A failed run can be retried only when the SDK handed back an altered context. When
			// it did not, the flag is left unset here.
			boolean allowRerun = (processResults.getAlteredContext() != null);
			result.setAllowRerun(allowRerun);
		}

		// A successful run returns the SDK instance id as a ProcessIdentifier, which the client
		// can pass to the status and detail lookups.
		if (succeeded) {
			// Pass back the newly uniquified Process ID so that the client can
			// then attempt to track its status.
			ProcessIdentifier processIdentifier = new ProcessIdentifier(processResults.getProcessInstanceId().getId());
			result.setProcessIdentifier(processIdentifier);
		} else if (result.isAllowRerun()) {
			Map<RunProcessResultIdentifier, CachedProcessForRerun> cachedProcessMap = getCachedProcess(sessionId);
			CachedProcessForRerun cachedProcessForRerun = new CachedProcessForRerun();
			cachedProcessForRerun.setProcessName(processName);
			cachedProcessForRerun.setContext(processResults.getAlteredContext());
			cachedProcessMap.put(result.getId(), cachedProcessForRerun);
		}
		log.info(".........runProcess <<: " + "processName " + processName + " ProcessInstanceId "
				+ processResults.getProcessInstanceId() + " succeeded " + succeeded + " AllowRerun "
				+ result.isAllowRerun());
		return result;
	}

	/**
	 * Looks up the session's rerun map in CacheManager, using the session id string as the cache
	 * category and a fixed key. When the map is absent, an empty HashMap is created and stored
	 * before it is returned, so callers always get a non-null map. Later puts and removes act on
	 * the object the cache handed back.
	 */
	private Map<RunProcessResultIdentifier, CachedProcessForRerun> getCachedProcess(SessionIdentifier sessionId) {
		Map<RunProcessResultIdentifier, CachedProcessForRerun> cachedProcessMap = null;
		String sessionCacheCategory = sessionId.getIdString();
		String key = "RERUN_PROCESS_KEY";
		cachedProcessMap = (Map<RunProcessResultIdentifier, CachedProcessForRerun>) CacheManager.getInstance()
				.getCachedObject(sessionCacheCategory, key);
		if (cachedProcessMap == null) {
			cachedProcessMap = new HashMap<RunProcessResultIdentifier, CachedProcessForRerun>();
			CacheManager.getInstance().setCachedObject(sessionCacheCategory, key, cachedProcessMap);
		}
		return cachedProcessMap;

	}

	/**
	 * Replays a cached failed run by its stored name and context with failOnWarning false, so SDK
	 * warnings no longer block instantiation. The old cache entry is not removed, and the new
	 * result carries a new id. A second rerunnable failure is therefore cached under that new id.
	 */
	public RunProcessResult rerunProcess(RunProcessResultIdentifier runProcessResultIdentifer,
			SessionIdentifier sessionId) throws ProcessException, LoginException {
		Map<RunProcessResultIdentifier, CachedProcessForRerun> cachedProcessMap = getCachedProcess(sessionId);
		CachedProcessForRerun cachedProcessForRerun = cachedProcessMap.get(runProcessResultIdentifer);
		// The identifier is expected to come from a rerunnable result in the same session. The
		// looked-up entry is used without a null check.
		String processName = cachedProcessForRerun.getProcessName();
		ProcessInstanceContext context = cachedProcessForRerun.getContext();
		RunProcessResult result = runProcess(processName, context, sessionId, false);
		log.info(".........rerunProcess <<: " + "processName " + processName + " ProcessInstanceId "
				+ runProcessResultIdentifer.getIdString());
		return result;
	}

	/**
	 * Drops a cached rerun entry so it can no longer be replayed. An id that is not cached leaves
	 * the map unchanged.
	 */
	public void cancelProcess(RunProcessResultIdentifier runProcessResultIdentifier, SessionIdentifier sessionId) {
		Map<RunProcessResultIdentifier, CachedProcessForRerun> cachedProcessMap = getCachedProcess(sessionId);
		cachedProcessMap.remove(runProcessResultIdentifier);
	}

	public Long getActiveProcessSummaryCount(SessionIdentifier loginSessionId) throws ProcessException {
		try {
			SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);

			// This primes the shared RECORD_COUNT for later list calls. The count query below
			// takes no page size.
			loadRecordCount(loginSessionId);
			Long count = getSdkServiceFactory().getSdkBusinessProcessServices()
					.retrieveProcessInstancesCountByStatus(securitySession,
							new ProcessInstanceStatus[] { ProcessInstanceStatus.ACTIVE });

			return count;
		} catch (Throwable t) {
			log.error("Error retrieving active process summary count.", t);
			throw new ProcessException("error-retrieve-process-count-failed");
		}
	}

	public List<ProcessSummary> getProcessSummaryList(SessionIdentifier loginSessionId) throws ProcessException {
		try {
			SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);

			loadRecordCount(loginSessionId);

			// Reads from record 1 up to RECORD_COUNT rows, covering completed, errored and active
			// instances. loadRecordCount must run first so that RECORD_COUNT is set before
			// intValue is called.
			List instances = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessInstancesByStatus(1,
					RECORD_COUNT.intValue(), securitySession, new ProcessInstanceStatus[] {
							ProcessInstanceStatus.COMPLETED, ProcessInstanceStatus.ERROR, ProcessInstanceStatus.ACTIVE });
			// CollectionUtils.transform replaces each element of the SDK list in place. The same
			// raw list is then returned under its ProcessSummary type, which requires the SDK list
			// to be modifiable.
			CollectionUtils.transform(instances, new ProcessInstanceToSummaryTransformer());

			List<ProcessSummary> processList = instances;
			return processList;
		} catch (Throwable t) {
			log.error("Error retrieving process summary list.", t);
			throw new ProcessException("error-retrieve-processes-failed");
		}
	}

	public String getImportJobStatus(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException {
		// Import and export jobs share one status lookup, and the id is not checked against the
		// job type.
		return getProcessStatusByProcessId(processId, sessionId);
	}

	public String getExportJobStatus(ProcessIdentifier processId, SessionIdentifier sessionId) throws ProcessException {
		return getProcessStatusByProcessId(processId, sessionId);
	}

	public List<ProcessSummary> getActiveProcessSummaryList(SessionIdentifier loginSessionId) throws ProcessException {
		try {
			SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);

			loadRecordCount(loginSessionId);

			// Same paging as getProcessSummaryList, but only active instances are fetched.
			List instances = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessInstancesByStatus(1,
					RECORD_COUNT.intValue(), securitySession,
					new ProcessInstanceStatus[] { ProcessInstanceStatus.ACTIVE });
			CollectionUtils.transform(instances, new ProcessInstanceToSummaryTransformer());

			List<ProcessSummary> processList = instances;
			return processList;
		} catch (Throwable t) {
			log.error("Error retrieving active process summary list.", t);
			throw new ProcessException("error-retrieve-processes-failed");
		}
	}

	public String getAccessToken(SessionIdentifier loginSessionId) throws ProcessException {
		String accessToken = null;
		try {
			SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
			// The SDK's token is returned as is. Any failure becomes ProcessException with its own
			// key.
			accessToken = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveAccessToken(securitySession);

			return accessToken;
		} catch (Throwable t) {
			log.error("Error retrieving bpm access token.", t);
			throw new ProcessException("error-retrieve-access-token-failed");
		}
	}

	public List<ProcessSummary> getCompletedProcessSummaryList(SessionIdentifier loginSessionId)
			throws ProcessException {
		try {
			SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(loginSessionId);
			loadRecordCount(loginSessionId);

			// Errored instances are listed together with completed ones here, and active instances
			// are left out.
			List instances = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessInstancesByStatus(1,
					RECORD_COUNT.intValue(), securitySession, new ProcessInstanceStatus[] {
							ProcessInstanceStatus.COMPLETED, ProcessInstanceStatus.ERROR });
			CollectionUtils.transform(instances, new ProcessInstanceToSummaryTransformer());

			List<ProcessSummary> processList = instances;
			return processList;
		} catch (Throwable t) {
			log.error("Error retrieving completed process summary list.", t);
			throw new ProcessException("error-retrieve-processes-failed");
		}
	}

	public DAMObjectCollectionIdentifier getObjectsByProcessId(ProcessIdentifier processId, SessionIdentifier sessionId)
			throws ProcessException {

		try {
			SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			ProcessInstance instance = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessInstance(
					securitySession, new ProcessInstanceId(processId.getIdString()));

			// Only asset-list, import-job and export-job contexts, or their subclasses, pass this
			// check. Any other context gets a specific error key, but the catch below rewraps it
			// into the generic objects-for-process key.
			Class clazz = instance.getProcessInstanceContext().getClass();
			if (clazz == null
					|| (!AssetListProcessContext.class.isAssignableFrom(clazz)
							&& !ImportJobProcessContext.class.isAssignableFrom(clazz) && !ExportJobProcessContext.class
								.isAssignableFrom(clazz))) {
				log.error("Error retrieving objects for process: " + processId.getIdString()
						+ ".  Not an asset process.");
				throw new ProcessException("error-retrieve-objects-not-asset-process");
			}
			AssetListProcessContext processContext = (AssetListProcessContext) instance.getProcessInstanceContext();

			// Each asset id is reduced to its string form. The object service turns that list into
			// a new collection identifier that the client can browse.
			List<String> objectStringIdList = convertAssetIdListToObjectStringIdList(processContext.getAssetIds());

			// The collection is created under the caller's session identifier, not the security
			// session resolved above.
			DAMObjectCollectionIdentifier collectionId = _objectServiceImpl.createCollectionFromObjectIdentifierStringList(
					objectStringIdList, sessionId);
			return collectionId;
		} catch (Throwable t) {
			log.error("Error retrieving objects for process: " + processId.getIdString(), t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public boolean setSortingActiveProcess(SessionIdentifier sessionId) throws ProcessException, LoginException {
		// The session lookup is outside the try, so a LoginException propagates directly. The
		// SDK's boolean result is returned unchanged.
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			// Tells the SDK to use the active step status for process sorting in this security
			// session.
			boolean result = getSdkServiceFactory().getSdkBusinessProcessServices().setSortingProcess(
					ProcessStepStatus.ACTIVE, securitySession);
			return result;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-sorting-process-failed");
		}
	}

	public boolean setSortingCompletedProcess(SessionIdentifier sessionId) throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			// Same as setSortingActiveProcess, but with the completed step status.
			boolean result = getSdkServiceFactory().getSdkBusinessProcessServices().setSortingProcess(
					ProcessStepStatus.COMPLETED, securitySession);
			return result;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-sorting-process-failed");
		}
	}

	public boolean setSortFieldActiveProcess(String fieldName, String recordPlaceholder, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		// fieldName and recordPlaceholder are passed to the SDK exactly as given, with no checks
		// in this class.
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			boolean result = getSdkServiceFactory().getSdkBusinessProcessServices().setSortFieldProcess(fieldName,
					recordPlaceholder, ProcessStepStatus.ACTIVE, securitySession);
			return result;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public boolean setSortFieldCompletedProcess(String fieldName, String recordPlaceholder, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		// Same as setSortFieldActiveProcess, but for the completed step status.
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			boolean result = getSdkServiceFactory().getSdkBusinessProcessServices().setSortFieldProcess(fieldName,
					recordPlaceholder, ProcessStepStatus.COMPLETED, securitySession);
			return result;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public List<ProcessStep> getActiveProcessSteps(SessionIdentifier sessionId) throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			// Loads the shared inbox limit first, so INBOX_RECORD_COUNT is non-null when its
			// intValue is read below.
			loadInboxRecordCount(sessionId);
			// Reads active steps from record 1 up to INBOX_RECORD_COUNT, in the user's preferred
			// language. That language may be null when the user has no locale preference.
			List steps = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveInboxByStatus(
					ProcessStepStatus.ACTIVE, 1, INBOX_RECORD_COUNT.intValue(), securitySession,
					loadPreferredLanguage(sessionId));
			// Steps are converted to UX ProcessStep beans in place, and the same list is returned.
			CollectionUtils.transform(steps, new ProcessStepToUxTransformer());
			return steps;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public Long getActiveProcessStepsCount(SessionIdentifier sessionId) throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			// This primes the inbox limit for later list calls. The count query itself takes no
			// page size.
			loadInboxRecordCount(sessionId);
			Long steps = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessStepsCountByStatus(
					ProcessStepStatus.ACTIVE, securitySession);
			return steps;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public List<ProcessStep> getCompletedProcessSteps(SessionIdentifier sessionId) throws ProcessException,
			LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			loadInboxRecordCount(sessionId);
			// Same paging and language handling as getActiveProcessSteps, but for completed steps.
			List steps = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveInboxByStatus(
					ProcessStepStatus.COMPLETED, 1, INBOX_RECORD_COUNT.intValue(), securitySession,
					loadPreferredLanguage(sessionId));
			CollectionUtils.transform(steps, new ProcessStepToUxTransformer());
			return steps;
		} catch (Throwable t) {
			log.error("Error retrieving completed process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public ProcessStep getProcessStep(ProcessStepIdentifier processStepIdentifier, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		// The UX step id is rewrapped as an SDK ProcessStepId through its id string, before the
		// try. A failure here is therefore not converted.
		com.eldanex.bpm.ProcessStepId processStepId = new ProcessStepId(processStepIdentifier.getIdString());
		try {
			com.eldanex.bpm.ProcessStep sdkProcesStep = getSdkServiceFactory().getSdkBusinessProcessServices()
					.retrieveProcessStep(processStepId, loadPreferredLanguage(sessionId), securitySession);
			// The single SDK step goes through the same transformer used for the inbox lists, so
			// fields match between list and detail views.
			ProcessStep processStep = (ProcessStep) new ProcessStepToUxTransformer().transform(sdkProcesStep);
			return processStep;
		} catch (Throwable t) {
			log.error("Error retrieving completed ProcessNotification.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public ProcessNotification getProcessNotification(ProcessStepIdentifier processStepId, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		// Notifications are addressed by a ProcessStepId built from the caller's step identifier
		// string.
		ProcessStepId notificationId = new ProcessStepId(processStepId.getIdString());
		try {
			com.eldanex.bpm.ProcessNotification sdkProcessNotification = getSdkServiceFactory()
					.getSdkBusinessProcessServices().retrieveProcessNotification(notificationId, securitySession);
			ProcessNotification processNotification = (ProcessNotification) new ProcessNotificationToUx()
					.transform(sdkProcessNotification);
			return processNotification;
		} catch (Throwable t) {
			log.error("Error retrieving completed ProcessNotification.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public void sendProcessNotificationResponse(ProcessNotification processNotification, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		// The UX notification is converted to the SDK type before the try block, so a conversion
		// failure escapes unwrapped. Only failures of the SDK call become ProcessException.
		com.eldanex.bpm.ProcessNotification sdkProcessNotification = (com.eldanex.bpm.ProcessNotification) new ProcessNotificationToSdkTransformer()
				.transform(processNotification);
		try {
			getSdkServiceFactory().getSdkBusinessProcessServices().processNotificationResponse(sdkProcessNotification,
					securitySession);
		} catch (Throwable t) {
			log.error("Error retrieving completed ProcessNotification.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}

	}

	protected ProcessSummary getProcessSummaryByProcessId(ProcessIdentifier processId, SessionIdentifier sessionId)
			throws ProcessException {
		ProcessSummary processSummary = null;
		try {
			// The session is resolved through the ServiceFactory login service rather than the
			// impl factory. A missing instance leaves processSummary null, which the caller must
			// handle.
			ProcessInstance instance = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessInstance(
					ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId),
					new ProcessInstanceId(processId.getIdString()));
			if (instance != null) {
				processSummary = (ProcessSummary) new ProcessInstanceToSummaryTransformer().transform(instance);
			}
			return processSummary;
		} catch (Throwable t) {
			log.error("error-retrieve-processes-failed", t);
			throw new ProcessException("error-retrieve-processes-failed");
		}
	}

	protected ProcessDetails getProcessDetails(ProcessIdentifier processId, SessionIdentifier sessionId)
			throws ProcessException {
		ProcessDetails processDetails = null;
		// Starts as false, but the value used below always comes from the managed-directory check.
		Boolean downloadable = false;
		try {
			SecuritySession session = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
			ProcessInstance instance = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveProcessInstance(
					session, new ProcessInstanceId(processId.getIdString()));
			if (instance != null) {
				processDetails = (ProcessDetails) new ProcessInstanceToDetailsTransformer().transform(instance);
				// The status message is read from process data under a fixed key and copied over
				// as is, so it can be null.
				String statusMessage = (String) instance.getProcessInstanceContext().getProcessData()
						.get("MediaManager.statusMessage");
				processDetails.setStatusMessage(statusMessage);
			}
			// Whether the result can be downloaded depends on the managed directory tied to the
			// instance id. If it cannot, the download URL is cleared. Otherwise the export job
			// size is fetched using the session resolved above.
			downloadable = getSdkServiceFactory().getSdkManagedDirectoryServices().isManagedDirectoryDownloadable(
					instance.getId(),
					ServiceFactory.getInstance().getLoginService().getSecuritySession(sessionId));
			if (!downloadable) {
				processDetails.setDownloadUrl(null);
			} else {
				processDetails.setExportSize(getSdkServiceFactory().getSdkExportTemplateServices().getExportJobSize(
						new ProcessInstanceId(processId.getIdString()), session));
			}
			return processDetails;
		} catch (Throwable t) {
			log.error("error-retrieve-processes-failed", t);
			throw new ProcessException("error-retrieve-processes-failed");
		}
	}

	protected String getProcessStatusByProcessId(ProcessIdentifier processId, SessionIdentifier sessionId)
			throws ProcessException {
		String processStatus = null;
		ProcessSummary processSummary = null;
		// A null summary means the SDK found no instance, and that case is reported as a retrieval
		// failure rather than a status.
		processSummary = getProcessSummaryByProcessId(processId, sessionId);
		if (processSummary != null) {
			// The flags are checked in order, and active wins over completed. Anything neither
			// active nor completed is reported as Errored. For example, a summary with both flags
			// false yields "Errored".
			if (processSummary.isActive()) {
				processStatus = "Active";
			} else if (processSummary.isCompleted()) {
				processStatus = "Completed";
			} else {
				processStatus = "Errored";
			}
		} else {
			throw new ProcessException("error-process-summary-retrieval-failed");
		}
		return processStatus;
	}

	/**
	 * Method to convert AssetIdentifier List to Asset String List
	 * 
	 * @param assetIdList
	 * @return
	 */
	protected List<String> convertAssetIdListToObjectStringIdList(List<AssetIdentifier> assetIdList) {
		// A null input gives an empty list. Otherwise each identifier contributes its getTeamsId
		// string, in input order.
		List<String> objectStringIdList = new ArrayList<String>();
		if (assetIdList != null) {
			for (AssetIdentifier assetId : assetIdList) {
				objectStringIdList.add(assetId.getTeamsId());
			}
		}
		return objectStringIdList;
	}

	protected void loadRecordCount(SessionIdentifier loginSessionId) throws Exception {
		// The load happens only while the field is null. If the system service returns null, the
		// field stays null and the next call asks again.
		if (RECORD_COUNT == null) {
			RECORD_COUNT = getImplFactory().getSystemServiceImpl().getProcessListRecordCount(loginSessionId);
		}
	}

	protected void loadInboxRecordCount(SessionIdentifier loginSessionId) throws Exception {
		// Unlike loadRecordCount, a missing setting falls back to 30. Once this method has run,
		// the inbox limit is never null and is not fetched again.
		if (INBOX_RECORD_COUNT == null) {
			INBOX_RECORD_COUNT = getImplFactory().getSystemServiceImpl().getProcessStepRecordCount(loginSessionId);
			if (INBOX_RECORD_COUNT == null) {
				INBOX_RECORD_COUNT = 30l;
			}
		}
	}

	/**
	 * Reads the user's system locale preference from the general preference group; null when
	 * the user has none.
	 */
	private String loadPreferredLanguage(SessionIdentifier loginSessionId) throws Exception {
		SecuritySession securitySession = ServiceFactory.getInstance().getLoginService()
				.getSecuritySession(loginSessionId);

		// Fetches the whole general preference group for the session's user, then picks out the
		// locale entry.
		Map<TeamsIdentifier, UserPreferenceValue> userPreferences = getSdkServiceFactory()
				.getSdkUserPreferencesServices().retrieveUserPreferencesGroup(securitySession.getUserId(),
						new TeamsIdentifier("ELDANEX.PREFERENCE.GROUP.GENERAL"), securitySession);

		UserPreferenceValue locale = userPreferences.get(new TeamsIdentifier("ELDANEX.PREFERENCE.GENERAL.SYSTEM_LOCALE"));
		// A group without the locale entry gives null. Otherwise the stored value is reduced to a
		// single value by UserPreferenceHelper.
		return locale == null ? null : UserPreferenceHelper.getSingleValuePreference(locale.getValue());
	}

	public List<ProcessStep> getActiveProcessSteps(String sortByFieldName, String sortOrder, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			loadInboxRecordCount(sessionId);
			// This sorted overload passes the field name and sort order to the SDK as given.
			// Paging, language and conversion work as in the unsorted getActiveProcessSteps.
			List steps = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveInboxByStatus(
					ProcessStepStatus.ACTIVE, sortByFieldName, sortOrder, 1, INBOX_RECORD_COUNT.intValue(),
					securitySession, loadPreferredLanguage(sessionId));
			CollectionUtils.transform(steps, new ProcessStepToUxTransformer());
			return steps;
		} catch (Throwable t) {
			log.error("Error retrieving active process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}

	public List<ProcessStep> getCompletedProcessSteps(String sortByFieldName, String sortOrder, SessionIdentifier sessionId)
			throws ProcessException, LoginException {
		SecuritySession securitySession = getImplFactory().getLoginServiceImpl().getSecuritySession(sessionId);
		try {
			loadInboxRecordCount(sessionId);
			// Sorted counterpart of getCompletedProcessSteps. Sort field and order are forwarded
			// unchecked, and the rest matches the unsorted overload.
			List steps = getSdkServiceFactory().getSdkBusinessProcessServices().retrieveInboxByStatus(
					ProcessStepStatus.COMPLETED, sortByFieldName, sortOrder, 1, INBOX_RECORD_COUNT.intValue(),
					securitySession, loadPreferredLanguage(sessionId));
			CollectionUtils.transform(steps, new ProcessStepToUxTransformer());
			return steps;
		} catch (Throwable t) {
			log.error("Error retrieving completed process steps.", t);
			throw new ProcessException("error-retrieve-objects-for-process-failed");
		}
	}
}
