/*
 * Integration tests of check-out, subscription, history, linking and rendition assignment, run
 * through the services from ServiceFactory. Each test logs in as "tuser" and sometimes also
 * "tsuper", imports fresh assets into a new folder with ImportAssetServiceTest, acts on them and
 * reads the result back as an object collection retrieved through a template. The public helpers
 * select, objects and ids are also used by the export tests. select builds a collection, creates a
 * selection over it and then marks every index selected. Tests that add a template delete it in a
 * finally block.
 */
package com.eldanex.ux.asset.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.asset.bean.AssetLinkOptions;
import com.eldanex.ux.asset.bean.AssetLinkResult;
import com.eldanex.ux.asset.bean.AssetLinkType;
import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.asset.bean.AssignRenditionType;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.ImportJobIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.importasset.service.ImportAssetServiceTest;
import com.eldanex.ux.object.bean.Asset;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.DiscreteObjectSelectionEvent;
import com.eldanex.ux.object.bean.LinkSummary;
import com.eldanex.ux.object.bean.ObjectActionResult;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.exception.ObjectActionException;
import com.eldanex.ux.object.service.ObjectService;
import com.eldanex.ux.template.service.TemplateService;

public class AssetServiceTest
{
	/**
	 * The static helpers share this service, so it is static; assetService is created per
	 * instance.
	 */
	private static final ObjectService objectService = ServiceFactory.getInstance().getObjectService();

	/**
	 * Id of the RELATED link type, used by both linking tests.
	 */
	private static final AssetLinkTypeIdentifier RELATED = new AssetLinkTypeIdentifier("RELATED");

	private final AssetService assetService = ServiceFactory.getInstance().getAssetService();

	/**
	 * Test accounts use their user name as password; only the session id of the login result is
	 * kept.
	 */
	private static SessionIdentifier login(String user) throws Exception
	{
		return ServiceFactory.getInstance().getLoginService().login(user, user).getId();
	}

	/** New assets, imported into a new folder. */
	private static List<AssetIdentifier> importAssets(int count, SessionIdentifier sessionId) throws Exception
	{
		// A new folder per call keeps each test's assets apart from those of other tests and runs.
		ContainerIdentifier folderId = ImportAssetServiceTest.newFolder(sessionId);
		List<AssetIdentifier> assetIds = new ArrayList<AssetIdentifier>();
		for (int i = 0; i < count; i++)
		{
			// Names run "Asset 0", "Asset 1" and so on. The returned ids keep import order, which
			// later assertions rely on.
			assetIds.add(new AssetIdentifier(ImportAssetServiceTest.importAsset(folderId, "Asset " + i, sessionId)));
		}
		return assetIds;
	}

	private static DAMObjectCollectionIdentifier collectionOf(List<? extends ObjectIdentifier> ids,
			SessionIdentifier sessionId) throws Exception
	{
		// Copying widens a list of a subtype such as AssetIdentifier to a List<ObjectIdentifier>.
		return objectService.createCollectionFromObjectIdList(new ArrayList<ObjectIdentifier>(ids), sessionId);
	}

	/** A selection of all the objects. */
	public static ObjectSelectionIdentifier select(List<? extends ObjectIdentifier> ids, SessionIdentifier sessionId)
			throws Exception
	{
		ObjectSelectionIdentifier selectionId = objectService.createSelection(collectionOf(ids, sessionId), sessionId);
		DiscreteObjectSelectionEvent event = new DiscreteObjectSelectionEvent();
		List<Integer> indices = new ArrayList<Integer>();
		// Builds the indices 0 to n-1. For three ids that is [0, 1, 2], so every object of the
		// collection is selected.
		while (indices.size() < ids.size())
		{
			indices.add(indices.size());
		}
		event.setSelectedIndicesList(indices);
		// The selection is created first and then updated with the event. Callers get the
		// selection id, not the collection id.
		objectService.updateSelection(selectionId, event, sessionId);
		return selectionId;
	}

	public static List<DAMObject> objects(DAMObjectCollectionIdentifier collectionId, String template,
			SessionIdentifier sessionId) throws Exception
	{
		// The template name decides which data each returned object carries, such as check-out and
		// subscription info or export info.
		return objectService.retrieveAllObjects(collectionId, new DAMObjectCollectionPropertyRequest(),
				new ObjectDataTemplateIdentifier(template), sessionId).getDAMObjects();
	}

	public static List<String> ids(List<DAMObject> objects)
	{
		List<String> ids = new ArrayList<String>();
		for (DAMObject object : objects)
		{
			// Id strings come back in collection order, so tests compare them with Arrays.asList
			// in an expected order.
			ids.add(object.getId().getIdString());
		}
		return ids;
	}

	private static List<String> ids(DAMObjectCollectionIdentifier collectionId, SessionIdentifier sessionId)
			throws Exception
	{
		return ids(objects(collectionId, "RetrieveCheckOutAndSubscriptionInfo", sessionId));
	}

	@Test
	public void checksOutAndCancels() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		SessionIdentifier otherSessionId = login("tsuper");
		List<AssetIdentifier> assetIds = importAssets(2, sessionId);
		String outId = assetIds.get(0).getIdString();

		// tuser checks out the first asset only. From a selection of both assets, the checked-out
		// collection must then hold just that one.
		assertEquals(1, assetService.checkOutAsset(assetIds.get(0), true, sessionId).getSuccessfulCount());
		assertEquals(Arrays.asList(outId),
				ids(assetService.getCheckedOutCollectionFromSelection(select(assetIds, sessionId), sessionId), sessionId));
		// tsuper's check-out of the same asset comes back as one failed entry in the result while
		// tuser holds it.
		assertEquals(1, assetService.checkOutAsset(assetIds.get(0), true, otherSessionId).getFailedCount());

		assetService.cancelCheckoutOfAsset(assetIds.get(0), true, sessionId);
		// After tuser cancels, tsuper's check-out succeeds and tsuper's own selection lists the
		// asset as checked out.
		assertEquals(1, assetService.checkOutAsset(assetIds.get(0), true, otherSessionId).getSuccessfulCount());
		assertEquals(Arrays.asList(outId), ids(assetService.getCheckedOutCollectionFromSelection(
				select(assetIds, otherSessionId), otherSessionId), otherSessionId));
	}

	@Test
	public void keepsTheCheckOutOfAnAssetLockedByAnother() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		AssetIdentifier assetId = importAssets(1, sessionId).get(0);
		assetService.checkOutAsset(assetId, true, sessionId);
		// tsuper locks the asset that tuser has checked out.
		objectService.lockObject(Arrays.<ObjectIdentifier>asList(assetId), login("tsuper"));

		// With the lock held by another user, cancelling reports one failure and the check-out
		// stays in place.
		ObjectActionResult result = assetService.cancelCheckoutOfAsset(assetId, true, sessionId);
		assertEquals(0, result.getSuccessfulCount());
		assertEquals(1, result.getFailedCount());
		assertEquals(Arrays.asList(assetId.getIdString()), ids(assetService.getCheckedOutCollectionFromSelection(
				select(Arrays.asList(assetId), sessionId), sessionId), sessionId));
	}

	@Test
	public void subscribesAndUnsubscribes() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		SessionIdentifier otherSessionId = login("tsuper");
		List<AssetIdentifier> assetIds = importAssets(2, sessionId);

		// tuser subscribes to both assets, tsuper to the second, then tuser drops the second. Each
		// user must then see only their own remaining subscription.
		assetService.subscribeToAssets(assetIds, sessionId);
		assetService.subscribeToAsset(assetIds.get(1), otherSessionId);
		assetService.unSubscribeToAsset(assetIds.get(1), sessionId);
		assertEquals(Arrays.asList(assetIds.get(0).getIdString()),
				ids(assetService.getSubscribedCollectionFromSelection(select(assetIds, sessionId), sessionId), sessionId));
		assertEquals(Arrays.asList(assetIds.get(1).getIdString()), ids(assetService.getSubscribedCollectionFromSelection(
				select(assetIds, otherSessionId), otherSessionId), otherSessionId));
	}

	@Test
	public void listsTheHistoryOfAnAsset() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		AssetIdentifier assetId = importAssets(1, sessionId).get(0);
		// For a freshly imported asset, the history collection holds only the asset's own id.
		assertEquals(Arrays.asList(assetId.getIdString()),
				ids(assetService.retrieveAssetHistory(assetId, true, sessionId), sessionId));
	}

	@Test
	public void linksAssets() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		// The map is keyed by link name. Each type carries its id, its reciprocal name and whether
		// it follows the destination's latest version.
		Map<String, AssetLinkType> linkTypes = assetService.getAssetLinkTypeMap(sessionId);
		assertEquals("RELATED", linkTypes.get("Related").getTypeId().getIdString());
		assertEquals("Child of", linkTypes.get("Parent of").getReciprocalLinkName());
		assertTrue(linkTypes.get("Child of").isFollowLatestVersionOfDestination());

		List<AssetIdentifier> assetIds = importAssets(3, sessionId);
		// Asset 0 is linked to assets 1 and 2 with default options.
		AssetLinkResult result = assetService.linkAssetToAssetList(RELATED, assetIds.get(0), assetIds.subList(1, 3),
				new AssetLinkOptions(), sessionId);
		// each link comes with its reciprocal link back
		assertEquals(4, result.getSuccessfulCount());
		assertEquals(0, result.getFailedCount());
		TemplateService templateService = ServiceFactory.getInstance().getTemplateService();
		// System.nanoTime makes the template name unique per run. The template asks for RELATED
		// links, with destination ids returned as a list.
		ObjectDataTemplateIdentifier template = templateService.addTemplate("<ObjectDataTemplate name=\"Links"
				+ System.nanoTime() + "\"><Include objectType=\"Asset\"/><LinkData><LinkType id=\"RELATED\" include=\"Yes\""
				+ " includeDestinationId=\"Yes\" returnIdsInList=\"Yes\"/></LinkData></ObjectDataTemplate>", sessionId);
		try
		{
			// Asset 0's first link summary lists the destinations, which must be assets 1 and 2 in
			// that order.
			LinkSummary related = objects(collectionOf(assetIds.subList(0, 1), sessionId), template.getIdString(),
					sessionId).get(0).getLinkSummaryList().get(0);
			assertEquals(Arrays.asList(assetIds.get(1).getIdString(), assetIds.get(2).getIdString()),
					ids(objects(collectionOf(related.getLinkedObjectIdList(), sessionId), template.getIdString(), sessionId)));
		}
		finally
		{
			templateService.deleteTemplate(template, sessionId);
		}
	}

	@Test
	public void refusesToLinkToAFolderUnlessSkipped() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		List<AssetIdentifier> assetIds = importAssets(2, sessionId);
		// The targets are asset 1 and a new folder.
		List<ObjectIdentifier> targets = new ArrayList<ObjectIdentifier>(assetIds.subList(1, 2));
		targets.add(ImportAssetServiceTest.newFolder(sessionId));
		AssetLinkOptions options = new AssetLinkOptions();
		try
		{
			// With default options, one folder among the targets makes the whole call fail with
			// the token checked below.
			assetService.linkAssetToCollection(RELATED, assetIds.get(0), collectionOf(targets, sessionId), options, sessionId);
			fail("linked to a folder");
		}
		catch (ObjectActionException expected)
		{
			assertEquals("error-cannot-link-objects-other-than-assets", expected.getMessage());
		}
		// Skipping invalid entries drops the folder. The 2 successes are the link to asset 1 and
		// its reciprocal, and the first successful link goes to asset 1.
		options.setSkipInvalidEntries(true);
		AssetLinkResult result = assetService.linkAssetToCollection(RELATED, assetIds.get(0),
				collectionOf(targets, sessionId), options, sessionId);
		assertEquals(2, result.getSuccessfulCount());
		assertEquals(assetIds.get(1).getIdString(), result.getSuccessfulLinkList().get(0).getDestinationId().getIdString());
	}

	/** A new asset, given the file uploaded to a new import job as its thumbnail or else its PDF preview. */
	private AssetIdentifier assignToANewAsset(String fileName, String content, boolean thumbnail,
			SessionIdentifier sessionId) throws Exception
	{
		// The uploaded file is assigned to an existing asset, so the asset is imported first and
		// the job only carries the file.
		AssetIdentifier assetId = importAssets(1, sessionId).get(0);
		ImportJobIdentifier jobId = ServiceFactory.getInstance().getImportAssetService().createImportJob(sessionId);
		ImportAssetServiceTest.upload(jobId, fileName, content);
		AssignRenditionType renditionType = new AssignRenditionType();
		// Exactly one rendition kind is enabled: the thumbnail when thumbnail is true, otherwise
		// the multi-page preview.
		renditionType.setThumbnailEnabled(thumbnail);
		renditionType.setImagePreviewEnabled(false);
		renditionType.setVideoPreviewEnabled(false);
		renditionType.setMultiPageAssetPreviewEnabled(!thumbnail);
		assertTrue(assetService.initiateAssignRenditionProcess(jobId.getIdString(), assetId.getIdString(), renditionType,
				fileName, sessionId));
		return assetId;
	}

	@Test
	public void assignsAnUploadedThumbnail() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		AssetIdentifier assetId = assignToANewAsset("thumb.png", "not really a png", true, sessionId);
		// The stored thumbnail must be the uploaded bytes unchanged, even though they are not a
		// real PNG.
		assertArrayEquals("not really a png".getBytes("UTF-8"), objects(collectionOf(Arrays.asList(assetId), sessionId),
				"ObjectDetails", sessionId).get(0).getThumbnailImageInfo().getBytes());
	}

	@Test
	public void assignsAnUploadedPdfPreview() throws Exception
	{
		SessionIdentifier sessionId = login("tuser");
		AssetIdentifier assetId = assignToANewAsset("pages.pdf", "not really a pdf", false, sessionId);
		TemplateService templateService = ServiceFactory.getInstance().getTemplateService();
		// Template asking for the pdf_preview rendition, made unique by System.nanoTime.
		ObjectDataTemplateIdentifier template = templateService.addTemplate("<ObjectDataTemplate name=\"Pdf"
				+ System.nanoTime() + "\"><Include objectType=\"Asset\"/><AssetData><Rendition type=\"pdf_preview\"/>"
				+ "</AssetData></ObjectDataTemplate>", sessionId);
		try
		{
			Asset asset = (Asset) objects(collectionOf(Arrays.asList(assetId), sessionId), template.getIdString(), sessionId).get(0);
			// Renditions are keyed by rendition id; the first entry under that key gives the URL
			// of the assigned file.
			String url = asset.getRenditionInfoMap().get("ELDANEX.RENDITION.SCREENRES.PDF").get(0).getContentUrl();
			// Reading that URL must give back the uploaded text.
			assertEquals("not really a pdf", IOUtils.toString(new URL(url), "UTF-8"));
		}
		finally
		{
			templateService.deleteTemplate(template, sessionId);
		}
	}
}
