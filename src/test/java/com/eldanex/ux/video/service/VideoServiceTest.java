/*
 * Integration tests that drive the video service, together with the object and container services,
 * through the shared ServiceFactory against a store that holds the seeded video. Before each test
 * a login supplies the session that every helper and service call passes on. Most tests start from
 * newVideo, which copies the seeded video into a new folder, so clips, key frames and thumbnails
 * are added to a private copy rather than to the seed. Helpers then read the video back, list or
 * count its clip and key frame collections, and build selections to ask for playback info. The
 * last test checks which inputs the services reject, and with which exceptions.
 */
package com.eldanex.ux.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.eldanex.ux.ServiceFactory;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.common.bean.AssetIdentifier;
import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.object.bean.ObjectDataTemplateIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.bean.SessionIdentifier;
import com.eldanex.ux.object.bean.Container;
import com.eldanex.ux.container.service.ContainerService;
import com.eldanex.ux.object.bean.DAMObject;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionPropertyRequest;
import com.eldanex.ux.object.bean.DiscreteObjectSelectionEvent;
import com.eldanex.ux.object.bean.ObjectCopyRequest;
import com.eldanex.ux.object.bean.ObjectSelectionIdentifier;
import com.eldanex.ux.object.service.ObjectService;
import com.eldanex.ux.video.bean.ClipAsset;
import com.eldanex.ux.video.bean.ClipAssetIdentifier;
import com.eldanex.ux.video.bean.ClipType;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.bean.KeyFrame;
import com.eldanex.ux.video.bean.PlaybackInfo;
import com.eldanex.ux.video.bean.VideoAsset;
import com.eldanex.ux.video.bean.VideoAssetIdentifier;
import com.eldanex.ux.video.exception.VideoException;

public class VideoServiceTest
{
	/** The video of the seed data; each test works on a copy. */
	private static final String SEEDED_VIDEO = "900003";

	/**
	 * Clip type given to every clip that createClip makes; listsTheClipTypes checks that the
	 * service maps the name "Scene" to this id, and the filter in createsClipsOfAVideo keeps clips
	 * of this type.
	 */
	private static final ClipTypeIdentifier SCENE = new ClipTypeIdentifier("MODEL_SCENE");

	/**
	 * Data template passed to every retrieve and property call, so read, objects and count all
	 * load objects through the same template.
	 */
	private static final ObjectDataTemplateIdentifier template = new ObjectDataTemplateIdentifier("ObjectDetails");

	/**
	 * Looked up from the factory each time JUnit builds a test instance, which JUnit 4 does once
	 * per test method.
	 */
	private final VideoService videoService = ServiceFactory.getInstance().getVideoService();

	private final ObjectService objectService = ServiceFactory.getInstance().getObjectService();

	/**
	 * Set by logIn before each test; every helper reads it, so no helper may run before logIn has.
	 */
	private SessionIdentifier session;

	private static SessionIdentifier login() throws Exception
	{
		// Logs in with the fixed test account and keeps only the id of the result, which is what
		// each service call takes as its session.
		return ServiceFactory.getInstance().getLoginService().login("tsuper", "tsuper").getId();
	}

	@Before
	public void logIn() throws Exception
	{
		session = login();
	}

	private VideoAssetIdentifier newVideo() throws Exception
	{
		ContainerService containerService = ServiceFactory.getInstance().getContainerService();
		Container prototype = new Container();
		// System.nanoTime makes each folder name differ from those made by earlier calls, so every
		// new video lands in a folder of its own.
		prototype.setDisplayName("videos-" + System.nanoTime());
		prototype.setContainerTypeId(containerService.getContainerTypes(session).get("Folder"));
		// The new folder goes under the first root container the service lists; the cast assumes
		// that root's id is a ContainerIdentifier.
		ContainerIdentifier root = (ContainerIdentifier) containerService.getRootContainers(session).get(0).getId();
		ContainerIdentifier folder = containerService.createContainer(root, prototype, session);
		ObjectCopyRequest copy = new ObjectCopyRequest();
		copy.setCopyAssets(true);
		copy.setDestinationContainerId(folder);
		// The return value of copyObjects is not used, so the copy's id has to be found by name in
		// the next step.
		objectService.copyObjects(Arrays.<ObjectIdentifier>asList(new AssetIdentifier(SEEDED_VIDEO)), copy, session);
		// The copy is found by its file name "Harbour tour.mp4" in the folder just made, which
		// holds only this copy, and its id string is rewrapped as a VideoAssetIdentifier.
		return new VideoAssetIdentifier(containerService
				.getChidAssetsWithNames(folder, Arrays.asList("Harbour tour.mp4"), session).get(0).getIdString());
	}

	private VideoAsset read(ObjectIdentifier videoId) throws Exception
	{
		// Retrieves just this one object through the template and casts it; an id that is not a
		// video fails here with ClassCastException, not with a service exception.
		return (VideoAsset) objectService.retrieveObjects(Arrays.asList(videoId), null, template, session)
				.getDAMObjects().get(0);
	}

	private List<DAMObject> objects(DAMObjectCollectionIdentifier collectionId) throws Exception
	{
		// Lists every object of the collection with a default property request; the tests rely on
		// the service returning clips in the order they were created.
		return objectService.retrieveAllObjects(collectionId, new DAMObjectCollectionPropertyRequest(), template, session)
				.getDAMObjects();
	}

	private ClipAssetIdentifier createClip(ObjectIdentifier videoId, String name, String start, String end)
			throws Exception
	{
		// The id string is rewrapped as a VideoAssetIdentifier, so any ObjectIdentifier can be
		// passed; refusesWhatIsNotAVideoOfTheStore uses this to hand the service the id of no
		// video.
		ClipAsset clip = new ClipAsset(new VideoAssetIdentifier(videoId.getIdString()));
		clip.setDisplayName(name);
		// Timecodes are hours:minutes:seconds:frames strings; createsClipsOfAVideo expects
		// "00:00:03:15" to come back as 3500 ms, so 15 frames count as 500 ms there.
		clip.setSmpteStartTime(start);
		clip.setSmpteEndTime(end);
		clip.setClipTypeId(SCENE);
		return videoService.createClip(clip, session);
	}

	/** A new video with two clips; gives the id of its collection of clips. */
	private DAMObjectCollectionIdentifier clipsOfANewVideo() throws Exception
	{
		VideoAssetIdentifier videoId = newVideo();
		// Arrival spans 1000 to 3500 ms and Departure 10000 to 12000 ms, the numbers that the clip
		// and playback tests assert.
		createClip(videoId, "Arrival", "00:00:01:00", "00:00:03:15");
		createClip(videoId, "Departure", "00:00:10:00", "00:00:12:00");
		// The clip collection id is taken from a fresh read, made only after both clips exist.
		return read(videoId).getClipCollectionId();
	}

	/** The playback info of the objects at these positions of the collection. */
	private PlaybackInfo playback(DAMObjectCollectionIdentifier collectionId, Integer... positions) throws Exception
	{
		// The calls must run in this order: a selection over the collection, then a discrete event
		// that selects the given zero-based positions, then the playback info for what the
		// selection now holds.
		ObjectSelectionIdentifier selectionId = objectService.createSelection(collectionId, session);
		DiscreteObjectSelectionEvent event = new DiscreteObjectSelectionEvent();
		event.setSelectedIndicesList(Arrays.asList(positions));
		objectService.updateSelection(selectionId, event, session);
		return videoService.getPlaybackInfoForSelection(selectionId, session);
	}

	private long count(DAMObjectCollectionIdentifier collectionId) throws Exception
	{
		// Counts through the collection's properties rather than by listing its objects.
		return objectService.getCollectionProperties(collectionId, template, session).getObjectCount();
	}

	@Test
	public void listsTheClipTypes() throws Exception
	{
		List<ClipType> clipTypes = videoService.getClipTypeList(session);
		assertEquals(1, clipTypes.size());
		assertEquals("Scene", clipTypes.get(0).getName());
		assertEquals("MODEL_SCENE", clipTypes.get(0).getModelId().getIdString());
		assertEquals(SCENE, videoService.getClipTypeNameToClipTypeIdMap(session).get("Scene"));
	}

	@Test
	public void createsClipsOfAVideo() throws Exception
	{
		DAMObjectCollectionIdentifier clips = clipsOfANewVideo();
		List<DAMObject> clipList = objects(clips);
		assertEquals(2, clipList.size());
		ClipAsset clip = (ClipAsset) clipList.get(0);
		assertEquals("Arrival", clip.getDisplayName());
		assertNotNull(clip.getParentAssetId());
		assertEquals(SCENE, clip.getClipTypeId());
		assertEquals("00:00:03:15", clip.getSmpteEndTime());
		assertEquals(1000, clip.getMsecStartTime());
		assertEquals(3500, clip.getMsecEndTime());

		// Filtering by clip type makes a new collection: SCENE keeps both clips, while
		// MODEL_DEFAULT, the type of neither, keeps none.
		assertEquals(2, count(videoService.createCollectionFromCollectionUsingClipTypeFilter(clips, Arrays.asList(SCENE),
				session)));
		assertEquals(0, count(videoService.createCollectionFromCollectionUsingClipTypeFilter(clips,
				Arrays.asList(new ClipTypeIdentifier("MODEL_DEFAULT")), session)));
	}

	@Test
	public void playsTheSelectedClips() throws Exception
	{
		DAMObjectCollectionIdentifier clips = clipsOfANewVideo();
		// With both clips selected, the span runs from the earliest start, Arrival at 1000 ms, to
		// the latest end, Departure at 12000 ms, so it takes in the gap between them.
		PlaybackInfo both = playback(clips, 0, 1);
		assertEquals(1000, both.getMsecStart());
		assertEquals(12000, both.getMsecEnd());
		assertEquals("00:00:01:00", both.getSmpteStart().getDisplayValue());
		// Departure alone starts at its own 10000 ms, so the start follows the selection, not the
		// whole collection.
		assertEquals(10000, playback(clips, 1).getMsecStart());
	}

	@Test
	public void aQueuedVideoGetsAKeyFrameThatCanBeItsThumbnail() throws Exception
	{
		VideoAssetIdentifier videoId = newVideo();
		VideoAsset video = read(videoId);
		// A fresh copy has no key frames and no thumbnail until it is queued.
		assertEquals(0, count(video.getKeyFrameCollectionId()));
		assertNull(video.getThumbnailImageInfo());

		videoService.addVideoToProxyQueue(videoId, "NEW", 1, session);
		// The video is read again after queuing, so the count sees the key frame collection as it
		// stands now.
		DAMObjectCollectionIdentifier keyFrames = read(videoId).getKeyFrameCollectionId();
		assertEquals(1, count(keyFrames));
		KeyFrame keyFrame = (KeyFrame) objects(keyFrames).get(0);
		assertEquals("00:00:00:00", keyFrame.getSmpteTimecode());
		// A key frame collection also serves as a playback source: its one frame, at position 0,
		// starts at its own timecode.
		assertEquals("00:00:00:00", playback(keyFrames, 0).getSmpteStart().getDisplayValue());

		// Success is reported as true and leaves the video with thumbnail info.
		assertTrue(videoService.setKeyFrameAsThumbnail(videoId, keyFrame.getId(), session));
		assertNotNull(read(videoId).getThumbnailImageInfo());
		// a key frame of another video is refused
		assertFalse(videoService.setKeyFrameAsThumbnail(newVideo(), keyFrame.getId(), session));
	}

	@Test
	public void refusesWhatIsNotAVideoOfTheStore() throws Exception
	{
		// Each case must throw the exception named in its catch; the empty catch lets the test go
		// on to the next case, and fail flags a call that returned normally.
		try
		{
			createClip(new AssetIdentifier("no-such-video"), "Lost", "00:00:01:00", "00:00:02:00");
			fail("a clip of no video was made");
		}
		catch (VideoException expected)
		{
		}
		try
		{
			videoService.addVideoToProxyQueue(new AssetIdentifier("no-such-video"), "NEW", 1, session);
			fail("no video was queued");
		}
		catch (VideoException expected)
		{
		}
		// A collection built from the plain id string of the seeded video, rather than a video's
		// clip or key frame collection, is the input that the last two cases reject.
		DAMObjectCollectionIdentifier assets = objectService.createCollectionFromObjectIdentifierStringList(
				Arrays.asList(SEEDED_VIDEO), session);
		try
		{
			playback(assets, 0);
			fail("a collection of assets was played");
		}
		catch (VideoException expected)
		{
		}
		try
		{
			// The clip type filter rejects it with a CollectionException, not with a
			// VideoException as playback does.
			videoService.createCollectionFromCollectionUsingClipTypeFilter(assets, Arrays.asList(SCENE), session);
			fail("a collection of assets was filtered by clip type");
		}
		catch (CollectionException expected)
		{
		}
	}
}
