package com.eldanex.ux.audio.util.builder;

import com.eldanex.asset.Asset;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.encode.URLEncodedUtils;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.security.SecuritySession;
import com.eldanex.ux.audio.bean.AudioAsset;
import com.eldanex.ux.audio.bean.AudioAssetIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.object.exception.ObjectException;
import com.eldanex.video.services.VideoServices;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds audio beans from SDK assets, reading the proxy location from the low-resolution location
 * metadata field.
 */
public class AudioBuilder {

	private static Log LOG = LogFactory.getLog(AudioBuilder.class);

	/**
	 * Build the {@link AudioAsset} instance for the given {@link Asset},
	 * retrieving metadata using the given {@link ServiceHelperContext}.
	 * @param sdkAudioAsset			the {@link Asset} representing the underlying Audio.
	 * @param helperContext			the {@link ServiceHelperContext} instance providing execution specification.
	 * @return						the {@link AudioAsset} instance built.
	 * @throws ObjectException
	 */
	public static AudioAsset buildAudioAsset(Asset sdkAudioAsset,
						    	 	   		    ServiceHelperContext helperContext) throws ObjectException {

		/*
		 * Retrieve metadata for the SDK Audio...
		 */
		MetadataCollection sdkMetadataCollection = retrieveAudioProperties(sdkAudioAsset, helperContext);

		AudioAsset audioAsset = null;

		/*
		 * Build the AudioAsset instance from the given Asset instance as the source and the metadata collection.
		 */
		audioAsset = new AudioAsset();
		// The original id is set only when the SDK asset has one; otherwise it stays unset.
		audioAsset.setId(new AudioAssetIdentifier(sdkAudioAsset.getTeamsId().getTeamsId()));
		if (sdkAudioAsset.getOriginalAssetId() != null) {
			audioAsset.setOriginalId(new AudioAssetIdentifier(sdkAudioAsset.getOriginalAssetId().getTeamsId()));
		}

		setAudioProperties(audioAsset, sdkAudioAsset, sdkMetadataCollection, helperContext);

		return audioAsset;
	}


	/**
	 * Sets the proxy URL, possibly null; any failure inside, including a missing field, is
	 * rethrown as ObjectException without the cause.
	 */
	public static void setAudioProperties(AudioAsset audioAsset,
									 Asset sdkAudioAsset,
									 MetadataCollection metadataCollection,
									 ServiceHelperContext serviceHelperContext) throws ObjectException {

		String audioProxyUrl = null;

		try {

			/*
			 * Read the proxy location from the metadata collection.
			 */
			MetadataField proxyUrl = (MetadataField) metadataCollection.findElementById(MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_LOW_RES_LOC);
			// An absent or null-valued field leaves the proxy URL null.
			if (!proxyUrl.hasNullValue()) {

				audioProxyUrl = proxyUrl.getValue().getStringValue();

				if (StringUtils.isNotEmpty(audioProxyUrl)) {

					ContentInfo info = VideoServices.getInstance().getVideoProxyContent(sdkAudioAsset.getAssetId(),
																						true,
								   										 			    serviceHelperContext.getSdkSession());
					if (info != null) {

			    		/*
			    		 * The proxy file name, built from the content name and id, is used to
			    		 * detect whether the URL is already encoded.
			    		 */
			    		String fileName = FilenameUtils.removeExtension(info.getName());
			    		// Example: a content name "clip.mp3" with id 42 gives "clip_42", which is
			    		// used to test whether the URL is already encoded.
			    		fileName += "_" + info.getId();

						// Decoding first keeps the later encoding from double-encoding an already
						// encoded URL.
						if (URLEncodedUtils.isURLEncoded(audioProxyUrl, fileName)) {
							audioProxyUrl = URLEncodedUtils.decodeURL(audioProxyUrl);
						}
					}

	    			/*
	    			 * Encode HTTP URLs.
	    			 */
	    			if (audioProxyUrl.toLowerCase().startsWith("http")) {
	    				// Only URLs starting with "http" in any case, which covers https too, are
	    				// encoded; other locations are kept as read or decoded.
	    				audioProxyUrl = URLEncodedUtils.encodeURL(audioProxyUrl);
	    			}
				}
			}

		} catch (Exception ex) {
			throw new ObjectException("error-metadata-retrieval-failed");
		}
		audioAsset.setAudioProxyUrl(audioProxyUrl);
	}

	/**
	 * Retrieve the metadata for the given {@link Asset} using the given {@link ServiceHelperContext}.
	 * @param sdkAudioAsset			the {@link Asset} representing the underlying Audio.
	 * @param helperContext			the {@link ServiceHelperContext} instance providing execution specification.
	 * @return						the {@link MetadataCollection} instance.
	 * @throws ObjectException
	 */
	protected static MetadataCollection retrieveAudioProperties(Asset sdkAudioAsset,
			 											ServiceHelperContext helperContext) throws ObjectException {

		SecuritySession sdkSession = helperContext.getSdkSession();

		/*
		 * Only the proxy location is retrieved.
		 */
		TeamsIdentifier[] metadataFieldsToRetrieve = {MetadataFieldConstants.METADATA_FIELD_ID__VIDEO_LOW_RES_LOC};

		MetadataCollection mc = null;

        try{

    		mc = helperContext.getSdkServiceFactory()
        		 			  .getSdkAssetMetadataServices()
        					  .retrieveMetadataForAsset(sdkAudioAsset.getAssetId(), metadataFieldsToRetrieve, sdkSession);

        } catch(Exception ex) {
        	throw new ObjectException("error-metadata-retrieval-failed");
        }

		return mc;
	}
}
