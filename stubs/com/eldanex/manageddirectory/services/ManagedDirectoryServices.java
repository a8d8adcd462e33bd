/*
 * Stand-in for the DAM server's SDK (not the real server): the managed directory service. Directories are made
 * under the system temp directory (data key manageddirectory.root) in a folder per named location,
 * and recorded in the store table "manageddirectory.directories" keyed by the directory id (a job's
 * directory has the job's id).
 */
package com.eldanex.manageddirectory.services;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.io.FileUtils;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;

public class ManagedDirectoryServices {

    public static final String DIRECTORIES = "manageddirectory.directories";

    private static final ManagedDirectoryServices INSTANCE = new ManagedDirectoryServices();

    private ManagedDirectoryServices() {
    }

    public static ManagedDirectoryServices getInstance() {
        return INSTANCE;
    }

    private static Map<String, ManagedDirectory> directories() {
        return Store.get().table(DIRECTORIES);
    }

    /**
     * Makes the directory on disk and records it; it keeps its id if it has one (e.g. a job's id).
     * Directories of the locations listed in manageddirectory.downloadable can be downloaded.
     */
    public ManagedDirectory createManagedDirectory(ManagedDirectory directory, SecuritySession session)
            throws BaseTeamsException {
        Store store = Store.get();
        if (directory.getId() == null) {
            directory.setId(new TeamsIdentifier(String.valueOf(store.nextId())));
        }
        if (directory.getNamedLocation() == null) {
            directory.setNamedLocation("DEFAULT");
        }
        if (directory.getDirectoryName() == null) {
            directory.setDirectoryName(directory.getId().asString());
        }
        File root = new File(System.getProperty("java.io.tmpdir"),
            store.data("manageddirectory.root", "dam-managed-directories"));
        File dir = new File(new File(root, directory.getNamedLocation()), directory.getDirectoryName());
        try {
            FileUtils.forceMkdir(dir);
        } catch (IOException e) {
            throw new BaseTeamsException("managed-directory-not-created", e);
        }
        directory.setFullyQualifiedPath(dir.getAbsolutePath());
        directory.setDownloadable(store.dataList("manageddirectory.downloadable").contains(directory.getNamedLocation()));
        directories().put(directory.getId().asString(), directory);
        return directory;
    }

    public ManagedDirectory retrieveManagedDirectory(TeamsIdentifier id, SecuritySession session)
            throws BaseTeamsException {
        ManagedDirectory directory = id == null ? null : directories().get(id.asString());
        if (directory == null) {
            throw new BaseTeamsException("object-not-found");
        }
        return directory;
    }

    /** Records the directory's changed settings (e.g. its expiration). */
    public void updateManagedDirectory(ManagedDirectory directory, SecuritySession session)
            throws BaseTeamsException {
        retrieveManagedDirectory(directory.getId(), session);
        directories().put(directory.getId().asString(), directory);
    }

    /** Whether the process (a job) has a directory whose content can be downloaded. */
    public boolean isManagedDirectoryDownloadable(ProcessInstanceId processId, SecuritySession session)
            throws BaseTeamsException {
        if (!Store.get().table("processes").containsKey(processId.getId())) {
            throw new BaseTeamsException("object-not-found");
        }
        ManagedDirectory directory = directories().get(processId.getId());
        return directory != null && directory.isDownloadable();
    }
}
