/*
 * Exercises the process service through the service factory, with a super-user session logged in
 * before each test and a second user for visibility checks. Processes are started by name and then
 * tracked through their details, the summary lists and the step lists, which listed() and step()
 * search by process identifier. A run whose step waits on a form stays active until a notification
 * response is sent, and a run that fails on warnings can be rerun until it is cancelled. Asset
 * processes, import and export job status and the inbox sort order are checked through the same
 * service.
 */
package com.eldanex.ux.process.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.bpm.context.AssetListProcessContext;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.form.bean.SimpleFormArgument;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;
import com.eldanex.ux.object.service.ObjectService;
import com.eldanex.ux.process.bean.ProcessDetails;
import com.eldanex.ux.process.bean.ProcessNotification;
import com.eldanex.ux.process.bean.ProcessStep;
import com.eldanex.ux.process.bean.ProcessSummary;
import com.eldanex.ux.process.bean.RunProcessResult;
import com.eldanex.ux.process.exception.ProcessException;

public class ProcessServiceTest
{
	private final ProcessService processService = ServiceFactory.getInstance().getProcessService();

	private final ObjectService objectService = ServiceFactory.getInstance().getObjectService();

	/**
	 * Replaced before each test by logIn.
	 */
	private SessionIdentifier session;

	private static SessionIdentifier login(String user) throws Exception
	{
		// Logs in with the user name as the password as well, and keeps only the session's
		// identifier.
		return ServiceFactory.getInstance().getLoginService().login(user, user).getId();
	}

	@Before
	public void logIn() throws Exception
	{
		session = login("tsuper");
	}

	/**
	 * Id string of the first root container, used as the one object handed to asset processes and
	 * exports.
	 */
	private String rootFolderId() throws Exception
	{
		return ServiceFactory.getInstance().getContainerService().getRootContainers(session).get(0).getId().getIdString();
	}

	private static boolean listed(List<ProcessSummary> summaries, ProcessIdentifier processId)
	{
		// Matches summaries by identifier equality.
		for (ProcessSummary summary : summaries)
		{
			if (summary.getId().equals(processId))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first step of the process, or null when there is none; tests use the null to
	 * assert that a step is absent.
	 */
	private static ProcessStep step(List<ProcessStep> steps, ProcessIdentifier processId)
	{
		for (ProcessStep step : steps)
		{
			if (processId.equals(step.getProcessIdentifier()))
			{
				return step;
			}
		}
		return null;
	}

	@Test
	public void createsAProcessThatRunsToItsEnd() throws Exception
	{
		// ArchiveAssets has no waiting step, so the run is expected to be completed at once and
		// listed among completed and all processes but not among active ones.
		RunProcessResult result = processService.createProcess("ArchiveAssets", session);
		assertTrue(result.isSucceeded());
		ProcessIdentifier processId = result.getProcessIdentifier();
		ProcessDetails details = processService.getProcessDetails(processId, session);
		assertEquals("ArchiveAssets", details.getName());
		assertTrue(details.isCompleted());
		assertTrue(listed(processService.getCompletedProcessSummaryList(session), processId));
		assertTrue(listed(processService.getProcessSummaryList(session), processId));
		assertFalse(listed(processService.getActiveProcessSummaryList(session), processId));
	}

	@Test
	public void aStepWithAFormWaitsForItsUsersAnswer() throws Exception
	{
		// Counts are taken first so the checks below hold even when other active processes already
		// exist.
		long activeBefore = processService.getActiveProcessSummaryCount(session);
		long stepsBefore = processService.getActiveProcessStepsCount(session);
		ProcessIdentifier processId = processService.createProcess("ReviewAssets", session).getProcessIdentifier();
		assertTrue(processService.getProcessDetails(processId, session).isActive());
		assertTrue(listed(processService.getActiveProcessSummaryList(session), processId));
		assertEquals(activeBefore + 1, processService.getActiveProcessSummaryCount(session).longValue());
		assertEquals(stepsBefore + 1, processService.getActiveProcessStepsCount(session).longValue());

		// The new process's active step is its Review step.
		ProcessStep review = step(processService.getActiveProcessSteps(session), processId);
		assertEquals("Review", review.getName());
		assertEquals("Review", processService.getProcessStep(review.getId(), session).getName());
		ProcessNotification notification = processService.getProcessNotification(review.getId(), session);
		assertTrue(notification.getForm().isEnabled());
		List<SimpleFormArgument> arguments = notification.getForm().getArguments();
		assertEquals(2, arguments.size());
		assertEquals("Decision", arguments.get(0).getId().getIdString());
		// Setting the first argument, Decision, changes the form inside this notification object,
		// and that same object is sent back as the answer.
		arguments.get(0).setValue("Approved");
		processService.sendProcessNotificationResponse(notification, session);

		// The answer finishes the process; reading the notification again gives a disabled form
		// that keeps the answer.
		assertTrue(processService.getProcessDetails(processId, session).isCompleted());
		assertNotNull(step(processService.getCompletedProcessSteps(session), processId));
		notification = processService.getProcessNotification(review.getId(), session);
		assertFalse(notification.getForm().isEnabled());
		assertEquals("Approved", notification.getForm().getArguments().get(0).getValue());
	}

	@Test
	public void aRunFailedOnWarningsCanBeRerunOrCancelled() throws Exception
	{
		AssetListProcessContext context = new AssetListProcessContext();
		// An unknown asset id makes the run fail, and the failed result must allow a rerun.
		context.setAssetIds(new ArrayList<AssetIdentifier>(Arrays.asList(new AssetIdentifier("no-such-asset"))));
		RunProcessResult failed = processService.runProcess("ArchiveAssets", context, session, true);
		assertFalse(failed.isSucceeded());
		assertTrue(failed.isAllowRerun());

		// A rerun is keyed by the run's id, not by a process identifier, and succeeds here.
		RunProcessResult rerun = processService.rerunProcess(failed.getId(), session);
		assertTrue(rerun.isSucceeded());
		assertTrue(processService.getProcessDetails(rerun.getProcessIdentifier(), session).isCompleted());

		// Once cancelled, the run can no longer be rerun; any runtime exception counts as the
		// refusal.
		processService.cancelProcess(failed.getId(), session);
		try
		{
			processService.rerunProcess(failed.getId(), session);
			fail("a cancelled run was rerun");
		}
		catch (RuntimeException expected)
		{
		}

		// An unknown process name is reported in the result rather than thrown, and cannot be
		// rerun.
		RunProcessResult unknown = processService.createProcess("NoSuchProcess", session);
		assertFalse(unknown.isSucceeded());
		assertFalse(unknown.isAllowRerun());
	}

	@Test
	public void anAssetProcessGivesBackItsObjects() throws Exception
	{
		// A collection holding only the root folder; the cast below expects the service to return
		// a snapshot collection.
		DAMObjectCollectionIdentifier collectionId = objectService
				.createCollectionFromObjectIdentifierStringList(Arrays.asList(rootFolderId()), session);
		RunProcessResult result = processService.createAssetListProcess("ArchiveAssets",
				(SnapshotCollectionIdentifier) collectionId, session);
		assertTrue(result.isSucceeded());
		assertTrue(processService.getProcessDetails(result.getProcessIdentifier(), session).isAssetProcess());

		DAMObjectCollectionIdentifier objectsId = processService.getObjectsByProcessId(result.getProcessIdentifier(),
				session);
		// The objects the process holds come back as a collection containing that one object.
		assertEquals(1, objectService.getCollectionProperties(objectsId, null, session).getObjectCount());

		// A process created without assets must refuse to give objects.
		ProcessIdentifier plainProcess = processService.createProcess("ArchiveAssets", session).getProcessIdentifier();
		try
		{
			processService.getObjectsByProcessId(plainProcess, session);
			fail("a process without assets gave objects");
		}
		catch (ProcessException expected)
		{
		}
		try
		{
			// An identifier with no value is refused with the null-parameter message.
			processService.getObjectsByProcessId(new ProcessIdentifier(), session);
			fail("no process id was refused");
		}
		catch (ProcessException expected)
		{
			assertEquals("error-null-parameter", expected.getMessage());
		}
	}

	private static boolean inOrder(List<ProcessStep> steps, ProcessIdentifier first, ProcessIdentifier second)
	{
		// Compares the positions of each process's step in the list.
		return steps.indexOf(step(steps, first)) < steps.indexOf(step(steps, second));
	}

	@Test
	public void sortsTheInbox() throws Exception
	{
		ProcessIdentifier first = processService.createProcess("ReviewAssets", session).getProcessIdentifier();
		ProcessIdentifier second = processService.createProcess("ReviewAssets", session).getProcessIdentifier();
		// The first process's step leads when sorting by id ascending and not when descending.
		assertTrue(inOrder(processService.getActiveProcessSteps("id", "ASC", session), first, second));
		assertFalse(inOrder(processService.getActiveProcessSteps("id", "DESC", session), first, second));

		// Stores id as the active-list sort field; the order it gives is recorded, and
		// setSortingActiveProcess must then reverse it.
		assertTrue(processService.setSortFieldActiveProcess("id", null, session));
		boolean firstAhead = inOrder(processService.getActiveProcessSteps(session), first, second);
		assertTrue(processService.setSortingActiveProcess(session));
		assertEquals(!firstAhead, inOrder(processService.getActiveProcessSteps(session), first, second));
	}

	@Test
	public void reportsImportAndExportJobStatus() throws Exception
	{
		String jobId = ServiceFactory.getInstance().getImportAssetService().createImportJob(session).getIdString();
		// A freshly created import job reports the active status.
		assertEquals(ProcessServiceConstants.PROCESS_STATUS_ACTIVE,
				processService.getImportJobStatus(new ProcessIdentifier(jobId), session));

		// The completed list is taken before the export, so the one summary new afterwards is the
		// export; a second new entry fails the null check in the loop.
		List<ProcessSummary> before = processService.getCompletedProcessSummaryList(session);
		ServiceFactory.getInstance().getExportService().stageContentToDirectory(
				Arrays.asList(new com.eldanex.ux.common.bean.AssetIdentifier(rootFolderId())), session);
		ProcessIdentifier exportId = null;
		for (ProcessSummary summary : processService.getCompletedProcessSummaryList(session))
		{
			if (!listed(before, summary.getId()))
			{
				assertEquals(null, exportId);
				exportId = summary.getId();
			}
		}
		assertEquals(ProcessServiceConstants.PROCESS_STATUS_COMPLETED,
				processService.getExportJobStatus(exportId, session));
		assertTrue(processService.getProcessDetails(exportId, session).getIsExport());
		try
		{
			// An unknown job id throws instead of returning a status.
			processService.getImportJobStatus(new ProcessIdentifier("no-such-job"), session);
			fail("an unknown job had a status");
		}
		catch (ProcessException expected)
		{
		}
	}

	@Test
	public void aPlainUserSeesOnlyTheProcessesTheyStarted() throws Exception
	{
		SessionIdentifier userId = login("tuser");
		ProcessIdentifier adminProcess = processService.createProcess("ReviewAssets", session).getProcessIdentifier();
		ProcessIdentifier userProcess = processService.createProcess("ReviewAssets", userId).getProcessIdentifier();
		// An import job started by the super user is checked as hidden from the plain user as
		// well.
		String adminJob = ServiceFactory.getInstance().getImportAssetService().createImportJob(session).getIdString();

		List<ProcessSummary> userList = processService.getProcessSummaryList(userId);
		assertTrue(listed(userList, userProcess));
		assertFalse(listed(userList, adminProcess));
		assertFalse(listed(userList, new ProcessIdentifier(adminJob)));
		// The super user's list does include the plain user's process.
		assertTrue(listed(processService.getProcessSummaryList(session), userProcess));
		assertNotNull(step(processService.getActiveProcessSteps(userId), userProcess));
		// The plain user's active steps include their own process's step and not the super user's.
		assertEquals(null, step(processService.getActiveProcessSteps(userId), adminProcess));
	}
}
