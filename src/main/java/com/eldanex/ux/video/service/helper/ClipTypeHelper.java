package com.eldanex.ux.video.service.helper;

import com.eldanex.asset.Asset;
import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.ux.common.bean.MetadataModelIdentifier;
import com.eldanex.ux.common.service.helper.ServiceHelperContext;
import com.eldanex.ux.login.exception.LoginException;
import com.eldanex.ux.metadata.bean.MetadataModel;
import com.eldanex.ux.metadata.exception.MetadataException;
import com.eldanex.ux.video.bean.ClipType;
import com.eldanex.ux.video.bean.ClipTypeIdentifier;
import com.eldanex.ux.video.service.VideoServiceConstants;
import com.eldanex.ux.video.service.helper.generated.VideoConfig;
import com.eldanex.xml.jaxb.util.JaxbSerializationUtil;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helps you contend with clip types.
 */
public class ClipTypeHelper
{
    private static final Log  log = LogFactory.getLog(ClipTypeHelper.class);

    /**
     * Loading clip types configured by an admin in the configuration file.
     * 
     * @param pathToClipTypeXml name/path to configuration file.  If null, a default
     *    value is assumed.
     * @param helperContext service helper context
     * @throws LoginException session is not valid
     */
    public static List<ClipType> loadClipTypeList(String pathToClipTypeXml, ServiceHelperContext helperContext) throws LoginException
    {
        // Init our return value
        List<ClipType> clipTypeList = new ArrayList<ClipType>();

        // If the configuration file is null, we use the default
        if (pathToClipTypeXml == null)
            pathToClipTypeXml = VideoServiceConstants.DEFAULT_VIDEO_CONFIG_FILE;

        // cull out Eldanex variables in configuration file name.  I.e. May be attempting
        // to use one of Eldanex reserved vars in file name
        pathToClipTypeXml = ConfigurationUtil.expandConfigVariables(pathToClipTypeXml);

        // De-serialize
        VideoConfig videoConfig = loadVideoConfig(new File(pathToClipTypeXml));

        // A null config from a failed load has already been logged with its cause, so an
        // unreadable or malformed file yields an empty list.
        if (videoConfig == null)
            return clipTypeList;

        clipTypeList = createClipTypeList(videoConfig, helperContext);
        return clipTypeList;
    }

    /**
     * Reads the video configuration from the given file; returns null if it cannot be loaded.
     * 
     * @param fileName
     * @return loadedVideoConfig
     * @throws LoginException
     */
    protected static VideoConfig loadVideoConfig(File fileName) throws LoginException
    {
        VideoConfig videoConfig = null;

        try
        {
            FileReader reader = new FileReader(fileName);

            // Any failure while reading or parsing, including a missing file, is caught below and
            // turned into a null return, so callers must handle null rather than an exception.
            videoConfig = (VideoConfig)JaxbSerializationUtil.deserializeObjectFromReader(reader, VideoConfig.class);

            // The reader is closed only when parsing succeeds; on an exception it is left open.
            reader.close();
        }
        catch (Exception ex)
        {
            log.error("Unable to load Ux Video configuration.  Specified file name = " + fileName, ex);
        }

        return videoConfig;
    }

    /**
     * 
     * @param videoConfig
     * @param helperContext
     * @return clipTypeList
     * @throws LoginException
     */
    protected static List<ClipType> createClipTypeList(VideoConfig videoConfig, ServiceHelperContext helperContext)
            throws LoginException
    {
        // Loop through configuration file list of clip types and create bean objects representing those that are valid
        // ones -- those whose models still exist.
        List<com.eldanex.ux.video.service.helper.generated.ClipType> configClipTypeList = videoConfig.getClipType();

        List<ClipType> clipTypeList = new ArrayList<ClipType>();
        // Entries keep the order they have in the configuration file, and invalid ones are dropped
        // without shortening the loop, so an empty result means no usable entries.
        for (com.eldanex.ux.video.service.helper.generated.ClipType configClipType : configClipTypeList)
        {
            // Create a bean object based on the configuration file entry, if it refers to a valid clip model
            ClipType clipType = createClipTypeFromConfigClipType(configClipType, helperContext);

            // Add to the clip type list if base added successfully -- i.e. if its model is valid
            if (clipType != null)
            {
                clipTypeList.add(clipType);
            }
        }

        return clipTypeList;
    }

    /**
     * For a clip type configured in the file, create and return corresponding clip type bean. If
     * the clip type is not valid, null is returned.
     * 
     * @param configClipType clip type configuration file entry
     * @return ClipType bean
     * @throws LoginException 
     */
    protected static ClipType createClipTypeFromConfigClipType(com.eldanex.ux.video.service.helper.generated.ClipType configClipType, 
                                                               ServiceHelperContext helperContext)
        throws LoginException
    {
        // Init our return value
        ClipType clipType = null;

        // We'll only return a clip type if the specified model exists in the digital asset manager
        MetadataModel model = null;
        try
        {
            // The model map is fetched afresh for every entry, and an id absent from the map gives
            // null, which is handled the same as a retrieval failure.
            model = (MetadataModel)helperContext
                .getImplFactory()
                    .getMetadataServiceImpl()
                        .getMetadataModelMap(helperContext.getSessionId())
                            .get(configClipType.getModelId());
        }
        catch (MetadataException ex)
        {
            // models could not be retrieved
            model = null;
        }

        // Three outcomes: unknown model, model meant for another object type, or a usable clip
        // model; only the last yields a bean.
        if (model == null)
        {
            log.error("Ignoring clip type entry.  Invalid model specified in clip configuration: "
                      + configClipType.getModelId());
        }
        else if (model.getObjectType() != null &&
                 !model.getObjectType().equals(com.eldanex.metadata.MetadataModel.MODEL_OBJECT_TYPES.CLIP.name()))
        {
            // A model with no object type at all is accepted as a clip model; only a non-null type
            // other than CLIP is rejected.
            log.error("Ignoring configured clip type entry " + configClipType.getModelId() + ", because Model "
                      + model.getName() + " specified is targeted for " + model.getObjectType());
        }

        else
        {
            // Create bean object for clip type representing configured clip type
            clipType = new ClipType();

            // The identifier comes from the configured model id, while the model id below comes
            // from the model actually found, so the two are built from different sources.
            ClipTypeIdentifier clipTypeId = new ClipTypeIdentifier(configClipType.getModelId());
            clipType.setClipTypeId(clipTypeId);
            clipType.setName(configClipType.getName());
            clipType.setDescription(configClipType.getDescription());
            clipType.setModelId(new MetadataModelIdentifier(model.getId().getIdString()));
        }

        return clipType;
    }

    /**
     * Helper which extracts a ClipTypeIdentifier object from AMS SDK Asset object, e.g. for a clip.
     * 
     * @param sdkClipAsset
     * @return ClipTypeIdentifier bean object
     */
    public static ClipTypeIdentifier createClipTypeIdentifier(Asset sdkClipAsset)
    {
        // The clip type identifier is the asset's metadata model id, so it matches identifiers
        // built from configured model ids in createClipTypeFromConfigClipType.
        return new ClipTypeIdentifier(sdkClipAsset.getMetadataModelId().asString());
    }
}
