/*
 * Stand-in for the DAM server's SDK (not the real server): the mime types the server knows,
 * seeded from the data file (keys mimetype.<id>.name / .contentType / .description / .extensions).
 */
package com.eldanex.content.services;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.MimeType;
import com.eldanex.content.MimeTypes;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class ContentServices {

    private static final ContentServices INSTANCE = new ContentServices();

    public static ContentServices getInstance() {
        return INSTANCE;
    }

    public MimeTypes retrieveAllMimeTypes(SecuritySession session) throws BaseTeamsException {
        return new MimeTypes(mimeTypes().toArray(new MimeType[0]));
    }

    /** The mime type whose extensions hold the file name's extension, or null. */
    public MimeType findMimeTypeForFileName(String fileName) {
        String extension = FilenameUtils.getExtension(fileName);
        for (MimeType type : mimeTypes()) {
            for (String known : type.getExtensions()) {
                if (known.equalsIgnoreCase(extension)) {
                    return type;
                }
            }
        }
        return null;
    }

    private List<MimeType> mimeTypes() {
        List<MimeType> types = new ArrayList<MimeType>();
        for (String id : Store.get().names("mimetype")) {
            MimeType type = new MimeType();
            type.setMimeTypeName(Store.get().data("mimetype." + id + ".name"));
            type.setContentType(Store.get().data("mimetype." + id + ".contentType"));
            type.setDescription(Store.get().data("mimetype." + id + ".description"));
            type.setExtensions(Store.get().dataList("mimetype." + id + ".extensions").toArray(new String[0]));
            types.add(type);
        }
        return types;
    }
}
