/*
 * Integration tests of the export service, run through the services from ServiceFactory and logged
 * in as tuser. Each test imports fresh assets or folders and turns them into an exportable
 * collection via AssetServiceTest.select and getExportableCollectionFromSelection. It then checks
 * what the service offers or stores for that collection: templates and transformer arguments,
 * top-level assets and containers, saved export info, and staged downloads. Some tests also rely
 * on the seeded asset 900001 and on preset templates such as "Export" and "RetrievePropPreset".
 */
package com.eldanex.ux.export.service;

import static com.eldanex.ux.asset.service.AssetServiceTest.ids;
import static com.eldanex.ux.asset.service.AssetServiceTest.objects;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.service.AssetServiceTest;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.DeliveryTemplateIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.common.bean.TransformerIdentifier;
import com.eldanex.ux.common.bean.UserPreferenceIdentifier;
import com.eldanex.ux.export.bean.ExportAssetInfo;
import com.eldanex.ux.export.bean.ExportFilePrepOptions;
import com.eldanex.ux.export.bean.ExportInfo;
import com.eldanex.ux.export.bean.TransformerArgumentValues;
import com.eldanex.ux.export.exception.ExportException;
import com.eldanex.ux.form.bean.SimpleFormArgument;
import com.eldanex.ux.form.bean.SimpleFormState;
import com.eldanex.ux.importasset.service.ImportAssetServiceTest;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.ObjectDeleteRequest;
import com.eldanex.ux.object.bean.ObjectEdit;
import com.eldanex.ux.object.bean.ObjectRelationshipTypeIdentifier;
import com.eldanex.ux.object.bean.ObjectSecurityEdit;
import com.eldanex.ux.process.bean.ProcessDetails;
import com.eldanex.ux.process.bean.ProcessSummary;
import com.eldanex.ux.process.service.ProcessService;
import com.eldanex.ux.userpreference.service.UserPreferenceService;

public class ExportServiceTest
{
	/**
	 * Id of the image resize transformer. Its four arguments are given positionally, for example
	 * "400", "300", "PNG", "90".
	 */
	private static final String RESIZE_ID = "ELDANEX.TRANSFORMER.IMAGE RESIZE.DEFAULT";

	private final ExportService exportService = ServiceFactory.getInstance().getExportService();

	private static SessionIdentifier login() throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login("tuser", "tuser").getId();
	}

	/**
	 * The ids are selected first, because the service derives the exportable collection from a
	 * selection rather than from ids.
	 */
	private DAMObjectCollectionIdentifier exportable(SessionIdentifier sessionId, ObjectIdentifier... ids) throws Exception
	{
		return exportService.getExportableCollectionFromSelection(AssetServiceTest.select(Arrays.asList(ids), sessionId),
				sessionId);
	}

	/**
	 * Each call makes a new folder holding one asset named "Exported".
	 */
	private static AssetIdentifier importAsset(SessionIdentifier sessionId) throws Exception
	{
		return new AssetIdentifier(ImportAssetServiceTest.importAsset(ImportAssetServiceTest.newFolder(sessionId),
				"Exported", sessionId));
	}

	@Test
	public void offersTheTemplatesWithTheirArguments() throws Exception
	{
		SessionIdentifier sessionId = login();
		// Mixes the seeded asset 900001 with a fresh import.
		DAMObjectCollectionIdentifier collectionId = exportable(sessionId, new AssetIdentifier("900001"),
				importAsset(sessionId));
		// Summaries are asked for per collection, and "Download" must come first.
		assertEquals("Download", exportService.getDeliveryTemplateSummaries(collectionId, sessionId).get(0).getName());
		SimpleFormState form = exportService.getDeliveryTemplateArguments(
				new DeliveryTemplateIdentifier("ELDANEX.DELIVERY TEMPLATE.DOWNLOAD.DEFAULT"), sessionId);
		// The Download template's form is enabled, with the notify address first and a textarea
		// second.
		assertTrue(form.isEnabled());
		assertEquals("Notify e-mail address", form.getArguments().get(0).getField().getName());
		assertEquals("TEXTAREA", form.getArguments().get(1).getField().getEditType());
		assertEquals("Keep original file names",
				exportService.getFileHandlingTemplateSummaries(collectionId, sessionId).get(0).getName());

		List<SimpleFormArgument> arguments = exportService.getTransformerArguments(new TransformerIdentifier(RESIZE_ID),
				sessionId).getArguments();
		// Resize has four arguments. The first defaults to "800", and the third offers "PNG" as
		// its second choice.
		assertEquals(4, arguments.size());
		assertEquals("800", arguments.get(0).getValue());
		assertEquals("PNG", arguments.get(2).getValues().get(1).getFieldValue());
		// the hidden quality argument shows the transformer's own value
		assertFalse(arguments.get(3).getField().isDisplayable());
		assertEquals("90", arguments.get(3).getField().getDefaultValue());
		// Exactly one packaging transformer is configured.
		List<TransformerArgumentValues> packaging = exportService.getPackagingTransformers(sessionId);
		assertEquals(1, packaging.size());
		assertEquals("Tar archive", packaging.get(0).getName());
		// a conversion goes to the assets of its content type (the seeded image)
		TransformerArgumentValues resize = new TransformerArgumentValues();
		resize.setTransformerId(new TransformerIdentifier(RESIZE_ID));
		resize.setArguments(Arrays.asList("400", "300", "PNG", "90"));
		// The Integer returned is the count of assets given the conversion: one for IMAGE and zero
		// for VIDEO in this two-asset collection.
		assertEquals(Integer.valueOf(1), exportService.addConversionToType(resize, "IMAGE", collectionId, sessionId));
		assertEquals(Integer.valueOf(0), exportService.addConversionToType(resize, "VIDEO", collectionId, sessionId));
		try
		{
			// An unknown delivery template id throws ExportException.
			exportService.getDeliveryTemplateArguments(new DeliveryTemplateIdentifier("NO SUCH TEMPLATE"), sessionId);
			fail("arguments of a missing delivery template");
		}
		catch (ExportException expected)
		{
		}
	}

	@Test
	public void splitsTheExportableCollectionIntoFoldersAndAssets() throws Exception
	{
		SessionIdentifier sessionId = login();
		ContainerIdentifier folderId = ImportAssetServiceTest.newFolder(sessionId);
		// The folder has a child asset, so the split must report only the folder as top level, not
		// its child.
		ImportAssetServiceTest.importAsset(folderId, "Child", sessionId);
		AssetIdentifier assetId = importAsset(sessionId);
		DAMObjectCollectionIdentifier collectionId = exportable(sessionId, folderId, assetId);
		// Top-level assets hold the loose asset only; top-level containers hold the folder only.
		assertEquals(Arrays.asList(assetId.getIdString()), ids(objects(exportService.getExportableTopLevelAssets(
				collectionId, sessionId), "Export", sessionId)));
		assertEquals(Arrays.asList(folderId.getIdString()), ids(objects(exportService.getExportableTopLevelContainers(
				collectionId, sessionId), "Export", sessionId)));
	}

	@Test
	public void aSelectionOfOneKindHasNoTopLevelObjectsOfTheOther() throws Exception
	{
		SessionIdentifier sessionId = login();
		DAMObjectCollectionIdentifier assetsOnly = exportable(sessionId, importAsset(sessionId));
		// A selection of one kind yields an empty collection for the other kind, not an error.
		assertTrue(objects(exportService.getExportableTopLevelContainers(assetsOnly, sessionId), "Export", sessionId).isEmpty());
		DAMObjectCollectionIdentifier folderOnly = exportable(sessionId, ImportAssetServiceTest.newFolder(sessionId));
		assertTrue(objects(exportService.getExportableTopLevelAssets(folderOnly, sessionId), "Export", sessionId).isEmpty());
	}

	@Test
	public void offersForExportTheOwnAssetsWithoutAPolicy() throws Exception
	{
		SessionIdentifier sessionId = login();
		AssetIdentifier assetId = importAsset(sessionId);
		// An empty policy list strips every security policy from tuser's own asset, and the asset
		// must still be offered for export.
		ObjectSecurityEdit noPolicy = new ObjectSecurityEdit();
		noPolicy.setSecurityPolicyIdList(new ArrayList<SecurityPolicyIdentifier>());
		ServiceFactory.getInstance().getObjectService().editObjectsByObjectId(Arrays.<ObjectIdentifier>asList(assetId),
				Arrays.<ObjectEdit>asList(noPolicy), sessionId);
		assertEquals(Arrays.asList(assetId.getIdString()), ids(objects(exportService.getExportableTopLevelAssets(
				exportable(sessionId, assetId), sessionId), "Export", sessionId)));
	}

	@Test
	public void leavesDeletedChildrenOutOfAnExportInFolderOrder() throws Exception
	{
		SessionIdentifier sessionId = login();
		UserPreferenceIdentifier inFolderOrder = new UserPreferenceIdentifier(
				"ELDANEX.PREFERENCE.EXPORT.PRESERVE_EXPORT_CONTENT_ORDER");
		UserPreferenceService preferences = ServiceFactory.getInstance().getUserPreferenceService();
		// Turning this preference on makes the export follow folder order.
		preferences.setUserPreferenceStringValue(inFolderOrder, "TRUE", sessionId);
		try
		{
			ContainerIdentifier folderId = ImportAssetServiceTest.newFolder(sessionId);
			ImportAssetServiceTest.importAsset(folderId, "Kept", sessionId);
			AssetIdentifier deletedId = new AssetIdentifier(ImportAssetServiceTest.importAsset(folderId, "Deleted", sessionId));
			// One of the folder's two assets is deleted before the conversion is added.
			ServiceFactory.getInstance().getObjectService().deleteObjects(Arrays.<ObjectIdentifier>asList(deletedId),
					new ObjectDeleteRequest(), sessionId);
			TransformerArgumentValues resize = new TransformerArgumentValues();
			resize.setTransformerId(new TransformerIdentifier(RESIZE_ID));
			resize.setArguments(Arrays.asList("400", "300", "PNG", "90"));
			// Only the remaining asset gets the conversion, so the count is one; the deleted child
			// is left out of the folder-ordered export.
			assertEquals(Integer.valueOf(1), exportService.addConversionToType(resize, "DOCUMENT",
					exportable(sessionId, folderId), sessionId));
		}
		finally
		{
			// Runs even when an assertion fails, so later tests do not inherit the TRUE setting.
			preferences.setUserPreferenceStringValue(inFolderOrder, "FALSE", sessionId);
		}
	}

	@Test
	public void keepsTheExportInfo() throws Exception
	{
		SessionIdentifier sessionId = login();
		// kept turns off master content; dropped is disabled.
		ExportAssetInfo kept = new ExportAssetInfo();
		kept.setId(importAsset(sessionId));
		kept.setExportMasterContent(false);
		ExportAssetInfo dropped = new ExportAssetInfo();
		dropped.setId(importAsset(sessionId));
		dropped.setDisabled(true);
		DAMObjectCollectionIdentifier collectionId = exportable(sessionId, kept.getId(), dropped.getId());
		// Saving the list for the collection must remove the disabled asset from the top-level
		// assets and store kept's setting on its export info.
		exportService.saveExportInfoList(Arrays.<ExportInfo>asList(kept, dropped), collectionId, sessionId);
		List<DAMObject> objects = objects(exportService.getExportableTopLevelAssets(collectionId, sessionId), "Export",
				sessionId);
		assertEquals(Arrays.asList(kept.getId().getIdString()), ids(objects));
		assertFalse(((ExportAssetInfo) objects.get(0).getExportInfo()).isExportMasterContent());

		// The common options must round-trip: manifest on, properties left at false, and the
		// chosen RELATED link type kept by id.
		ExportFilePrepOptions options = new ExportFilePrepOptions();
		options.setIncludeManifestInXML(true);
		AssetLinkType related = new AssetLinkType();
		related.setTypeId(new ObjectRelationshipTypeIdentifier("RELATED"));
		options.setChosenLinkTypes(Arrays.asList(related));
		exportService.saveCommonExportInfo(options, collectionId, sessionId);
		ExportFilePrepOptions read = exportService.getCommonExportInfo(collectionId, sessionId);
		assertTrue(read.isIncludeManifestInXML());
		assertFalse(read.isIncludePropertiesInXML());
		assertEquals("RELATED", read.getChosenLinkTypes().get(0).getTypeId().getIdString());
	}

	@Test
	public void stagesContentForDownload() throws Exception
	{
		SessionIdentifier sessionId = login();
		AssetIdentifier assetId = importAsset(sessionId);
		List<String> staged = Arrays.asList(assetId.getIdString());
		// Staging returns a directory name that maps back to a collection of the staged assets.
		String directoryName = exportService.stageContentToDirectory(Arrays.asList(assetId), sessionId);
		assertEquals(staged, ids(objects(exportService.getAssetsCollectionIdForExportURLId(directoryName, sessionId),
				"RetrievePropPreset", sessionId)));

		ProcessService processService = ServiceFactory.getInstance().getProcessService();
		ProcessDetails details = null;
		// Looks for the completed EXPORT process whose objects equal the staged asset; if several
		// match, the last one's details are kept.
		for (ProcessSummary summary : processService.getCompletedProcessSummaryList(sessionId))
		{
			if ("EXPORT".equals(summary.getName()) && staged.equals(ids(objects(processService.getObjectsByProcessId(
					summary.getId(), sessionId), "RetrievePropPreset", sessionId))))
			{
				details = processService.getProcessDetails(summary.getId(), sessionId);
			}
		}
		assertNotNull("the staged export is not offered for download", details.getDownloadUrl());
		// The expected size is the length of "content of Exported", 19, which the test takes as
		// the staged asset's content.
		assertEquals(Long.valueOf("content of Exported".length()), details.getExportSize());
		try
		{
			// An unknown export URL id throws ExportException.
			exportService.getAssetsCollectionIdForExportURLId("no-such-export", sessionId);
			fail("assets of a missing export");
		}
		catch (ExportException expected)
		{
		}
	}
}
