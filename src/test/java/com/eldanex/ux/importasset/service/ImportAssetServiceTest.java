/*
 * Integration tests for the asset import service, run against a live server through the service
 * factory. The static helpers log in, create a uniquely named folder under the first root
 * container, write text files into an import job's managed directory, and build an import ticket
 * that is written to the job before the IMPORT process runs on it. The tests check the offered
 * metadata models and field-group filtering, the MIME type list, a two-file import whose job
 * status moves from Active to Completed, and a job with a never-uploaded file that ends Errored
 * and cannot be run again.
 */
package com.eldanex.ux.importasset.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.common.bean.CategoryIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ImportJobIdentifier;
import com.eldanex.ux.common.bean.MetadataIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.importasset.bean.ImportMasterFile;
import com.eldanex.ux.importasset.bean.ImportTicket;
import com.eldanex.ux.importasset.bean.SimpleMimeType;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataElement;
import com.eldanex.ux.metadata.bean.MetadataFieldValue;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.object.bean.ContainerTypeIdentifier;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.process.bean.RunProcessResult;
import com.eldanex.ux.process.exception.ProcessException;
import com.eldanex.ux.process.service.ProcessService;

public class ImportAssetServiceTest
{
	private final ImportAssetService importService = ServiceFactory.getInstance().getImportAssetService();

	private final ProcessService processService = ServiceFactory.getInstance().getProcessService();

	private static SessionIdentifier login() throws Exception
	{
		// Logs in as the fixed test account and keeps only the session id, which the service calls
		// below take as their last argument.
		return ServiceFactory.getInstance().getLoginService().login("tuser", "tuser").getId();
	}

	/** A new folder below the first root folder. */
	public static ContainerIdentifier newFolder(SessionIdentifier sessionId) throws Exception
	{
		Container folder = new Container();
		// The nanosecond clock gives the display name a suffix of its own, so a folder from an
		// earlier run does not share its name.
		folder.setDisplayName("Folder " + System.nanoTime());
		folder.setContainerTypeId(new ContainerTypeIdentifier("FOLDER"));
		// The folder goes under whichever root container is listed first; with no root container,
		// get(0) throws.
		ContainerIdentifier rootId = (ContainerIdentifier) ServiceFactory.getInstance().getContainerService()
				.getRootContainers(sessionId).get(0).getId();
		return ServiceFactory.getInstance().getContainerService().createContainer(rootId, folder, sessionId);
	}

	/** Uploads a text file to the job's directory, as the server's file transfer does. */
	public static void upload(ImportJobIdentifier jobId, String name, String text) throws Exception
	{
		// The import job id string is the key of the managed directory, so the file lands in the
		// directory that belongs to that job.
		String directory = ManagedDirectoryServices.getInstance().retrieveManagedDirectory(
				new TeamsIdentifier(jobId.getIdString()), null).getFullyQualifiedPath();
		FileUtils.writeStringToFile(new File(directory, name), text, "UTF-8");
	}

	/**
	 * Hands the job of the text files (name to text; null: not uploaded) over to run, titled, into
	 * the folder. No destination does what the web client's import does after the upload, so this
	 * does: the own code writes the ticket to the job, which goes to the process service to run.
	 */
	public static RunProcessResult runImport(ImportJobIdentifier jobId, ContainerIdentifier folderId, String title,
			Map<String, String> files, SessionIdentifier sessionId) throws Exception
	{
		List<ImportMasterFile> masterFiles = new ArrayList<ImportMasterFile>();
		// Each entry becomes one selected master file with MIME type text/plain, whether or not
		// its text was uploaded, so a null value yields a ticket entry for a file that is not
		// there.
		for (Map.Entry<String, String> file : files.entrySet())
		{
			// Only non-null texts are written to disk; the error test relies on this to announce a
			// file it never uploads.
			if (file.getValue() != null)
			{
				upload(jobId, file.getKey(), file.getValue());
			}
			ImportMasterFile masterFile = new ImportMasterFile();
			masterFile.setFileName(file.getKey());
			masterFile.setMimeType("text/plain");
			masterFiles.add(masterFile);
		}
		// The ticket fixes everything except files, folder and title: the default model, the title
		// field as its only metadata value, security policy 1 and category 6.
		ImportTicket ticket = new ImportTicket();
		ticket.setSelectedFiles(masterFiles);
		ticket.setimportIntoContainerId(folderId);
		ticket.setModelId(new MetadataIdentifier("MODEL_DEFAULT"));
		ticket.setSelectedMetadata(Collections.<MetadataElement>singletonList(
				new MetadataFieldValue(new MetadataIdentifier("FIELD_TITLE"), "Title", title)));
		ticket.setSelectedSecurityPolicies(Arrays.asList(new SecurityPolicyIdentifier("1")));
		ticket.setSelectedCategories(Arrays.asList(new CategoryIdentifier("6")));
		// The new ImportJob carries only the job id; writeImportTicketToImportJob fills it from
		// the ticket, so that call must come before the job is put into the process context.
		ImportJob job = new ImportJob();
		job.setImportJobId(new TeamsIdentifier(jobId.getIdString()));
		((ServiceFactory.DefaultServiceFactory) ServiceFactory.getInstance()).getImplFactory().getImportAssetServiceImpl()
				.writeImportTicketToImportJob(ticket, job, sessionId);
		ImportJobProcessContext context = new ImportJobProcessContext();
		context.setImportJob(job);
		return ServiceFactory.getInstance().getProcessService().runProcess("IMPORT", context, sessionId, true);
	}

	/** Imports a text file into the folder; the new asset's id. */
	public static String importAsset(ContainerIdentifier folderId, String title, SessionIdentifier sessionId)
			throws Exception
	{
		ImportJobIdentifier jobId = ServiceFactory.getInstance().getImportAssetService().createImportJob(sessionId);
		// A unique file name lets the new asset be found again by name in the folder.
		String name = "asset" + System.nanoTime() + ".txt";
		runImport(jobId, folderId, title, Collections.singletonMap(name, "content of " + title), sessionId);
		// The first asset with that name is taken as the new one; if the import produced none,
		// get(0) throws.
		return ServiceFactory.getInstance().getContainerService()
				.getChidAssetsWithNames(folderId, Arrays.asList(name), sessionId).get(0).getIdString();
	}

	private static String elementIds(MetadataModel model)
	{
		// Each id gets a leading space, so a model with groups A and B yields " A B", the form the
		// assertions compare against.
		String ids = "";
		for (MetadataElement element : model.getElementList())
		{
			ids += " " + element.getId().getIdString();
		}
		return ids;
	}

	@Test
	public void offersTheModelsWithoutTheFilteredFieldGroups() throws Exception
	{
		MetadataModel model = null;
		// The loop keeps the last model whose id is MODEL_DEFAULT, or null if none is offered,
		// which the assertion then reports.
		for (MetadataModel each : importService.getImportMetadataModels(login()))
		{
			model = "MODEL_DEFAULT".equals(each.getId().getIdString()) ? each : model;
		}
		assertNotNull("the default model is not offered", model);
		assertEquals(" CATEGORY_GENERAL", elementIds(model));
	}

	@Test
	public void filtersTheFieldGroupsOfAModel() throws Exception
	{
		SessionIdentifier sessionId = login();
		MetadataModel model = ServiceFactory.getInstance().getMetadataService().getMetadataModelById(
				new MetadataIdentifier("MODEL_DEFAULT"), sessionId);
		assertEquals(" CATEGORY_GENERAL CATEGORY_DETAILS", elementIds(model));
		// The same model passed straight through the filter loses CATEGORY_DETAILS and keeps
		// CATEGORY_GENERAL.
		assertEquals(" CATEGORY_GENERAL", elementIds(importService.filterImportFieldGroups(model, sessionId)));
	}

	@Test
	public void listsTheMimeTypes() throws Exception
	{
		String found = null;
		for (SimpleMimeType mimeType : importService.getMimeTypes(login()))
		{
			if ("image/jpeg".equals(mimeType.getMimeTypeId().getIdString()))
			{
				// Content type and description are joined by a space; if no JPEG entry is found,
				// found stays null and the assertion fails.
				found = mimeType.getContentType() + " " + mimeType.getDescription();
			}
		}
		assertEquals("IMAGE JPEG image", found);
	}

	@Test
	public void importsTheFilesOfAJobHandedOver() throws Exception
	{
		SessionIdentifier sessionId = login();
		ContainerIdentifier folderId = newFolder(sessionId);
		ImportJobIdentifier jobId = importService.createImportJob(sessionId);
		// The import job and the process that runs it share one id string, so the job's status can
		// be queried as a process even before the run.
		ProcessIdentifier processId = new ProcessIdentifier(jobId.getIdString());
		assertEquals("Active", processService.getImportJobStatus(processId, sessionId));
		// A TreeMap keeps the names sorted, so uploads and ticket entries follow a fixed order:
		// first.txt, then second.txt.
		Map<String, String> files = new TreeMap<String, String>();
		files.put("first.txt", "one");
		files.put("second.txt", "two");
		RunProcessResult result = runImport(jobId, folderId, "Imported", files, sessionId);
		assertEquals(processId.getIdString(), result.getProcessIdentifier().getIdString());
		assertEquals("Completed", processService.getImportJobStatus(processId, sessionId));

		// Copied into an ArrayList so matched ids can be removed one at a time below.
		List<ObjectIdentifier> assetIds = new ArrayList<ObjectIdentifier>(ServiceFactory.getInstance()
				.getContainerService().getChidAssetsWithNames(folderId, new ArrayList<String>(files.keySet()), sessionId));
		assertEquals(2, assetIds.size());
		List<DAMObject> assets = ServiceFactory.getInstance().getObjectService().retrieveAllObjects(
				processService.getObjectsByProcessId(processId, sessionId), new DAMObjectCollectionPropertyRequest(),
				new ObjectDataTemplateIdentifier("RetrievePropPreset"), sessionId).getDAMObjects();
		for (DAMObject asset : assets)
		{
			// remove returns true only if the process's object is one of the assets found by name;
			// together with the final size check of 0, this proves both sets hold the same two
			// assets.
			assertEquals(true, assetIds.remove(asset.getId()));
			Object title = null;
			for (MetadataElement value : asset.getMetadataValues().getElementList())
			{
				// The scan keeps the FIELD_TITLE value, which must equal the title put into the
				// ticket.
				title = "FIELD_TITLE".equals(value.getId().getIdString()) ? ((MetadataFieldValue) value).getValue() : title;
			}
			assertEquals("Imported", title);
			assertEquals("Public", asset.getSecurityPolicySummaryList().get(0).getName());
		}
		assertEquals(0, assetIds.size());
	}

	@Test
	public void refusesToRunAJobTwiceAndReportsMissingFiles() throws Exception
	{
		SessionIdentifier sessionId = login();
		ContainerIdentifier folderId = newFolder(sessionId);
		ImportJobIdentifier jobId = importService.createImportJob(sessionId);
		Map<String, String> files = new TreeMap<String, String>();
		files.put("uploaded.txt", "here");
		files.put("never-uploaded.txt", null);
		runImport(jobId, folderId, "Partly", files, sessionId);
		// One missing file leaves the whole job Errored, yet the uploaded file is still imported
		// as one asset.
		assertEquals("Errored", processService.getImportJobStatus(new ProcessIdentifier(jobId.getIdString()), sessionId));
		assertEquals(1, ServiceFactory.getInstance().getContainerService().getChidAssetsWithNames(folderId,
				new ArrayList<String>(files.keySet()), sessionId).size());
		try
		{
			// Running the same job id again must throw ProcessException; reaching fail means the
			// rerun was accepted.
			runImport(jobId, folderId, "Again", files, sessionId);
			fail("a job was run twice");
		}
		catch (ProcessException expected)
		{
		}
	}

	@Test(expected = LoginException.class)
	public void refusesAnInvalidSession() throws Exception
	{
		// A session id that no login produced makes createImportJob throw LoginException.
		importService.createImportJob(new SessionIdentifier("999999"));
	}
}
