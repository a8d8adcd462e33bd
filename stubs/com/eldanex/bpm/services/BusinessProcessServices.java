/*
 * Stand-in for the DAM server's SDK (not the real server): starts processes from the definitions
 * in the data file, runs their steps, and lists processes, inbox steps and step forms from the store.
 */
package com.eldanex.bpm.services;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.services.AssetImportServices;
import com.eldanex.bpm.InstantiateProcessResult;
import com.eldanex.bpm.ProcessFormArgument;
import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.bpm.ProcessInstanceStatus;
import com.eldanex.bpm.ProcessNotification;
import com.eldanex.bpm.ProcessStep;
import com.eldanex.bpm.ProcessStepId;
import com.eldanex.bpm.ProcessStepStatus;
import com.eldanex.bpm.ProcessUser;
import com.eldanex.bpm.context.AssetListProcessContext;
import com.eldanex.bpm.context.BaseProcessInstanceContext;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataField;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class BusinessProcessServices {

    public static final String PROCESSES = "processes";

    /** ProcessNotification of every step, keyed by step id string. */
    private static final String NOTIFICATIONS = "bpm.notifications";

    /** Access token per session id. */
    private static final String TOKENS = "bpm.tokens";

    /** String[] { sort field, sort order } per "loginName.stepStatus". */
    private static final String SORTING = "bpm.inbox.sorting";

    /** The process data key the status message is kept under. */
    public static final String STATUS_MESSAGE = "MediaManager.statusMessage";

    private static final BusinessProcessServices INSTANCE = new BusinessProcessServices();

    public static BusinessProcessServices getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the named process (data file: bpm.process.NAME.steps) and runs its steps. Asset ids
     * of an asset list context that are not stored are warnings: with failOnWarning no instance
     * is made and the context without those ids comes back to retry with; otherwise they are
     * dropped and reported. An import job's context with its job runs that job instead.
     */
    public InstantiateProcessResult instantiateProcess(SecuritySession session, String processName,
            ProcessInstanceContext context, boolean failOnWarning) throws BaseTeamsException {
        if (context instanceof ImportJobProcessContext && ((ImportJobProcessContext) context).getImportJob() != null) {
            // an import job handed over to run: its own recorded process runs it
            return AssetImportServices.getInstance().runImportJob((ImportJobProcessContext) context, session);
        }
        InstantiateProcessResult result = new InstantiateProcessResult();
        if (stepNames(processName).isEmpty()) {
            result.getFailureMessages().add("process-not-found: " + processName);
            return result;
        }
        if (context == null) {
            context = new BaseProcessInstanceContext();
        }
        if (context instanceof AssetListProcessContext) {
            AssetListProcessContext assetContext = (AssetListProcessContext) context;
            Map<String, Object> assets = Store.get().table("assets");
            List<AssetIdentifier> found = new ArrayList<AssetIdentifier>();
            for (AssetIdentifier assetId : assetContext.getAssetIds()) {
                if (assets.containsKey(assetId.asString())) {
                    found.add(assetId);
                } else {
                    result.getFailureMessages().add("asset-not-found: " + assetId.asString());
                }
            }
            assetContext.setAssetIds(found);
            if (failOnWarning && !result.getFailureMessages().isEmpty()) {
                result.setAlteredContext(assetContext);
                return result;
            }
        }

        ProcessInstance instance = new ProcessInstance();
        instance.setId(new ProcessInstanceId(String.valueOf(Store.get().nextId())));
        instance.setProcessName(processName);
        instance.setInitiator(session.getLoginName());
        instance.setProcessInstanceContext(context);
        instance.setStartDateTime(Calendar.getInstance());
        instance.setStatus(ProcessInstanceStatus.ACTIVE);
        Store.get().table(PROCESSES).put(instance.getId().getId(), instance);
        run(instance, user(session));
        result.setProcessInstanceId(instance.getId());
        return result;
    }

    public ProcessInstance retrieveProcessInstance(SecuritySession session, ProcessInstanceId id) {
        return Store.get().<String, ProcessInstance>table(PROCESSES).get(id.getId());
    }

    /** The session user's processes (every process for an administrator), newest first. */
    public List<ProcessInstance> retrieveProcessInstancesByStatus(int page, int count, SecuritySession session,
            ProcessInstanceStatus[] statuses) {
        List<ProcessInstance> instances = processesByStatus(session, statuses);
        Collections.sort(instances, new Comparator<ProcessInstance>() {
            public int compare(ProcessInstance a, ProcessInstance b) {
                return compareValues(b.getStartDateTime(), a.getStartDateTime());
            }
        });
        return page(instances, page, count);
    }

    public Long retrieveProcessInstancesCountByStatus(SecuritySession session, ProcessInstanceStatus[] statuses) {
        return Long.valueOf(processesByStatus(session, statuses).size());
    }

    /** A token the client shows the process engine, one per session. */
    public String retrieveAccessToken(SecuritySession session) {
        Map<Long, String> tokens = Store.get().table(TOKENS);
        synchronized (tokens) {
            String token = tokens.get(session.getId());
            if (token == null) {
                token = UUID.randomUUID().toString();
                tokens.put(session.getId(), token);
            }
            return token;
        }
    }

    /** The session user's inbox: the steps assigned to them, sorted as last set for the status. */
    public List<ProcessStep> retrieveInboxByStatus(ProcessStepStatus status, int page, int count,
            SecuritySession session, String locale) {
        String[] sorting = sorting(status, session);
        return retrieveInboxByStatus(status, sorting[0], sorting[1], page, count, session, locale);
    }

    /** The stand-in's step names are not translated, so locale is not used. */
    public List<ProcessStep> retrieveInboxByStatus(ProcessStepStatus status, String sortField, String sortOrder,
            int page, int count, SecuritySession session, String locale) {
        List<ProcessStep> steps = inbox(status, session);
        final String getter = "get" + StringUtils.capitalize(StringUtils.defaultIfEmpty(sortField, "startDate"));
        final boolean descending = StringUtils.startsWithIgnoreCase(sortOrder, "desc");
        Collections.sort(steps, new Comparator<ProcessStep>() {
            public int compare(ProcessStep a, ProcessStep b) {
                int order = compareValues(property(a, getter), property(b, getter));
                return descending ? -order : order;
            }
        });
        return page(steps, page, count);
    }

    public Long retrieveProcessStepsCountByStatus(ProcessStepStatus status, SecuritySession session) {
        return Long.valueOf(inbox(status, session).size());
    }

    /** Sets the field the session user's inbox of that status is sorted by. */
    public boolean setSortFieldProcess(String fieldName, String recordPlaceholder, ProcessStepStatus status,
            SecuritySession session) {
        // The stand-in keeps no paging position, so recordPlaceholder is not used.
        String[] sorting = sorting(status, session);
        Store.get().table(SORTING).put(sortingKey(status, session), new String[] { fieldName, sorting[1] });
        return true;
    }

    /** Turns the order of the session user's inbox of that status around. */
    public boolean setSortingProcess(ProcessStepStatus status, SecuritySession session) {
        String[] sorting = sorting(status, session);
        String order = "DESC".equals(sorting[1]) ? "ASC" : "DESC";
        Store.get().table(SORTING).put(sortingKey(status, session), new String[] { sorting[0], order });
        return true;
    }

    public ProcessStep retrieveProcessStep(ProcessStepId stepId, String locale, SecuritySession session)
            throws BaseTeamsException {
        for (ProcessInstance instance : Store.get().<ProcessInstance>values(PROCESSES)) {
            for (ProcessStep step : instance.getSteps()) {
                if (step.getId().equals(stepId)) {
                    return step;
                }
            }
        }
        throw new BaseTeamsException("object-not-found");
    }

    /** A copy of the step's form, so that callers may rework its argument list. */
    public ProcessNotification retrieveProcessNotification(ProcessStepId stepId, SecuritySession session)
            throws BaseTeamsException {
        ProcessNotification stored = notification(stepId);
        ProcessNotification copy = new ProcessNotification();
        copy.setId(stored.getId());
        copy.setStatus(stored.getStatus());
        copy.setFormArguments(new ArrayList(stored.getFormArguments()));
        return copy;
    }

    /**
     * The user's answer to a waiting step's form: the values are kept on the form and in the
     * process data (as "STEP.ARGUMENT"), the step completes and the process runs on.
     */
    public void processNotificationResponse(ProcessNotification response, SecuritySession session)
            throws BaseTeamsException {
        ProcessNotification stored = notification(response.getId());
        if (stored.getStatus() != ProcessStepStatus.ACTIVE) {
            throw new BaseTeamsException("process-step-not-active");
        }
        ProcessStep step = retrieveProcessStep(response.getId(), null, session);
        ProcessInstance instance = retrieveProcessInstance(session, step.getProcessInstanceId());
        for (Object answered : response.getFormArguments()) {
            ProcessFormArgument answer = (ProcessFormArgument) answered;
            for (Object held : stored.getFormArguments()) {
                ProcessFormArgument argument = (ProcessFormArgument) held;
                if (argument.getArgumentNumber() == answer.getArgumentNumber()) {
                    argument.setValue(answer.getValue());
                    instance.getProcessInstanceContext().getProcessData()
                            .put(step.getName() + "." + argument.getId(), answer.getValue());
                }
            }
        }
        ProcessUser user = user(session);
        stored.setStatus(ProcessStepStatus.COMPLETED);
        step.setStatus(ProcessStepStatus.COMPLETED);
        step.setEndDate(Calendar.getInstance());
        step.setCurrentUser(null);
        step.setLastUser(user);
        run(instance, user);
    }

    /**
     * Runs the process on from its next step. There is no engine: a step completes as soon as it
     * is run, except a step with a form (bpm.process.NAME.form.STEP=argument names), which waits
     * for its user's answer (processNotificationResponse).
     */
    private void run(ProcessInstance instance, ProcessUser user) {
        List<String> names = stepNames(instance.getProcessName());
        ProcessInstanceContext context = instance.getProcessInstanceContext();
        String waiting = null;
        while (waiting == null && instance.getSteps().size() < names.size()) {
            String name = names.get(instance.getSteps().size());
            ProcessStep step = new ProcessStep();
            step.setId(new ProcessStepId(String.valueOf(Store.get().nextId())));
            step.setProcessInstanceId(instance.getId());
            step.setName(name);
            step.setCustomAttribute(instance.getProcessName());
            step.setStartDate(Calendar.getInstance());
            ProcessNotification notification = new ProcessNotification();
            notification.setId(step.getId());
            List<String> form = Store.get().dataList("bpm.process." + instance.getProcessName() + ".form." + name);
            for (int i = 0; i < form.size(); i++) {
                notification.getFormArguments().add(formArgument(form.get(i), i + 1));
            }
            if (form.isEmpty()) {
                step.setStatus(ProcessStepStatus.COMPLETED);
                step.setEndDate(Calendar.getInstance());
                step.setLastUser(user);
            } else {
                waiting = name;
                step.setStatus(ProcessStepStatus.ACTIVE);
                step.setAssignedUserId(instance.getInitiator());
                step.setCurrentUser(user);
            }
            notification.setStatus(step.getStatus());
            Store.get().table(NOTIFICATIONS).put(step.getId().getId(), notification);
            instance.getSteps().add(step);
        }
        for (ProcessStep step : instance.getSteps()) {
            step.setCurrentStepName(waiting);
        }
        if (waiting == null) {
            instance.setStatus(ProcessInstanceStatus.COMPLETED);
            instance.setEndDateTime(Calendar.getInstance());
            context.getProcessData().put(STATUS_MESSAGE, "Completed");
        } else {
            context.getProcessData().put(STATUS_MESSAGE, "Waiting at step " + waiting);
        }
        context.setStatus(instance.getStatus().name());
    }

    private static ProcessFormArgument formArgument(String name, int number) {
        MetadataField field = new MetadataField();
        field.setId(new TeamsIdentifier(name));
        field.setName(name);
        field.setDataType("CHAR");
        field.setEditType("SIMPLE");
        field.setEditable(true);
        field.setEnabled(true);
        field.setDisplayable(true);
        ProcessFormArgument argument = new ProcessFormArgument();
        argument.setId(name);
        argument.setArgumentNumber(number);
        argument.setDataType("CHAR");
        argument.setField(field);
        return argument;
    }

    private static List<String> stepNames(String processName) {
        return Store.get().dataList("bpm.process." + processName + ".steps");
    }

    private static ProcessUser user(SecuritySession session) {
        ProcessUser user = new ProcessUser();
        user.setId(session.getUserId() == null ? null : session.getUserId().asString());
        user.setName(session.getLoginName());
        user.setDisplayName(session.getLoginName());
        return user;
    }

    private ProcessNotification notification(ProcessStepId stepId) throws BaseTeamsException {
        ProcessNotification notification = Store.get().<String, ProcessNotification>table(NOTIFICATIONS)
                .get(stepId.getId());
        if (notification == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return notification;
    }

    private static List<ProcessInstance> processesByStatus(SecuritySession session,
            ProcessInstanceStatus[] statuses) {
        List<ProcessInstance> result = new ArrayList<ProcessInstance>();
        for (ProcessInstance instance : Store.get().<ProcessInstance>values(PROCESSES)) {
            boolean mine = session.isSystemAdministrator() || instance.getInitiator() == null
                    || instance.getInitiator().equals(session.getLoginName());
            if (mine && Arrays.asList(statuses).contains(instance.getStatus())) {
                result.add(instance);
            }
        }
        return result;
    }

    private static List<ProcessStep> inbox(ProcessStepStatus status, SecuritySession session) {
        List<ProcessStep> result = new ArrayList<ProcessStep>();
        for (ProcessInstance instance : Store.get().<ProcessInstance>values(PROCESSES)) {
            for (ProcessStep step : instance.getSteps()) {
                if (step.getStatus() == status && session.getLoginName() != null
                        && session.getLoginName().equals(step.getAssignedUserId())) {
                    result.add(step);
                }
            }
        }
        return result;
    }

    /** Page numbers start at 1; a new list, which callers may rework. */
    private static <T> List<T> page(List<T> list, int page, int count) {
        int from = Math.min(list.size(), Math.max(0, (page - 1) * count));
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + count)));
    }

    private static String sortingKey(ProcessStepStatus status, SecuritySession session) {
        return session.getLoginName() + "." + status;
    }

    private static String[] sorting(ProcessStepStatus status, SecuritySession session) {
        String[] sorting = Store.get().<String, String[]>table(SORTING).get(sortingKey(status, session));
        return sorting == null ? new String[] { "startDate", "ASC" } : sorting;
    }

    /** The value of a step's getter, or null when the step has no such property. */
    private static Object property(ProcessStep step, String getter) {
        try {
            Method method = ProcessStep.class.getMethod(getter);
            return method.invoke(step);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Nulls last; values that are not Comparable compare by their text. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
