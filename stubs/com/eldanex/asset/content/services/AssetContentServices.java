/*
 * Stand-in for the DAM server's SDK (not the real server): reads and replaces the rendition files
 * (thumbnail, preview, PDF preview) of stored assets; the files live in the content folder.
 */
package com.eldanex.asset.content.services;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.security.SecuritySession;

public class AssetContentServices {

    private static final AssetContentServices INSTANCE = new AssetContentServices();

    public static AssetContentServices getInstance() {
        return INSTANCE;
    }

    /**
     * The requested renditions of the asset (a part is null when the asset has none). In FILE
     * form the files are copied into the request's destination directory.
     */
    public RenditionContentInfo retrieveRenditionContent(AssetIdentifier assetId, RenditionLoadRequest request,
        ContentDataRequest dataRequest, SecuritySession session) throws BaseTeamsException {
        Asset asset = AssetServices.getInstance().getStoredAsset(assetId);
        RenditionContentInfo stored = asset.getRenditionContent();
        RenditionContentInfo result = new RenditionContentInfo();
        if (stored == null) {
            return result;
        }
        if (request.isLoadThumbnail()) {
            result.setThumbnailContent(deliver(stored.getThumbnailContent(), request));
        }
        if (request.isLoadPreview()) {
            result.setPreviewContent(deliver(stored.getPreviewContent(), request));
        }
        if (request.isLoadPdfPreview()) {
            result.setPdfPreviewContent(deliver(stored.getPdfPreviewContent(), request));
        }
        return result;
    }

    private static ContentInfo deliver(ContentInfo stored, RenditionLoadRequest request) throws BaseTeamsException {
        if (stored == null) {
            return null;
        }
        ContentInfo copy = stored.copy();
        if (request.getRequestedFormat() == ContentData.ContentDataSource.FILE
            && request.getDestinationDirectory() != null && stored.getFile() != null && stored.getFile().isFile()) {
            File target = new File(request.getDestinationDirectory(), stored.getName());
            try {
                FileUtils.copyFile(stored.getFile(), target);
            } catch (IOException e) {
                throw new BaseTeamsException("content-read-failed", e);
            }
            copy.setFile(target);
        } else if (request.getRequestedFormat() == ContentData.ContentDataSource.BYTES) {
            copy = AssetServices.withBytes(stored);
        }
        return copy;
    }

    /** Stores the given renditions on the asset; the parts left null stay as they were. */
    public void saveRenditionContentInfo(AssetIdentifier assetId, RenditionContentInfo renditions,
        ContentDataRequest dataRequest, SecuritySession session) throws BaseTeamsException {
        Asset asset = AssetServices.getInstance().getEditableAsset(assetId, session);
        RenditionContentInfo target = renditionsOf(asset);
        if (renditions.getThumbnailContent() != null) {
            target.setThumbnailContent(store(asset, renditions.getThumbnailContent(), "THUMBNAIL"));
        }
        if (renditions.getPreviewContent() != null) {
            target.setPreviewContent(store(asset, renditions.getPreviewContent(), "PREVIEW"));
        }
        if (renditions.getPdfPreviewContent() != null) {
            target.setPdfPreviewContent(store(asset, renditions.getPdfPreviewContent(), "PDFRENDITION"));
        }
        AssetServices.getInstance().touch(asset, session);
    }

    /**
     * Makes the image file (directory + file name) the asset's thumbnail and/or preview. The
     * stand-in does no image transformation: the file is used as it is.
     */
    public void transformContentAndReplaceRenditions(String localFilePath, AssetIdentifier assetId, String fileName,
        Boolean replaceThumbnail, Boolean replacePreview, boolean replaceVideoPreview, SecuritySession session)
        throws BaseTeamsException {
        File source = new File(localFilePath, fileName);
        if (!source.isFile()) {
            throw new BaseTeamsException("file-not-found");
        }
        RenditionContentInfo renditions = new RenditionContentInfo();
        if (Boolean.TRUE.equals(replaceThumbnail)) {
            renditions.setThumbnailContent(new ContentInfo(source));
        }
        if (Boolean.TRUE.equals(replacePreview) || replaceVideoPreview) {
            renditions.setPreviewContent(new ContentInfo(source));
        }
        saveRenditionContentInfo(assetId, renditions, null, session);
    }

    private static RenditionContentInfo renditionsOf(Asset asset) {
        if (asset.getRenditionContent() == null) {
            asset.setRenditionContent(new RenditionContentInfo());
        }
        return asset.getRenditionContent();
    }

    private static ContentInfo store(Asset asset, ContentInfo info, String kind) throws BaseTeamsException {
        ContentInfo copy = info.copy();
        copy.setContentKind(kind);
        AssetServices.getInstance().storeContentFile(asset.getAssetId(), copy);
        return copy;
    }
}
