/*
 * Manages two entity files, metadata.ent and termlist.ent, inside an import working directory. The
 * constructor checks both paths and creates each file empty if it is absent; cleanup deletes them.
 * Whether the metadata file "exists" is judged by its size, so the empty file made by the
 * constructor counts as not existing.
 */
package com.eldanex.ux.importasset.service;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportXMLMetadataHandle {

	private static final Log log = LogFactory.getLog(ImportXMLMetadataHandle.class);
	private static final String metadata_filename = "metadata.ent";
	private static final String termlist_filename = "termlist.ent";
	
	private File metadata_file = null;
	private File termlist_file = null;
	
	public ImportXMLMetadataHandle(File workPath) throws IOException {
		try {
			this.metadata_file = new File(
					FilenameConflictUtils.verifyFilePathForDataTraversal(workPath + File.separator + metadata_filename));
			this.termlist_file = new File(
					FilenameConflictUtils.verifyFilePathForDataTraversal(workPath + File.separator + termlist_filename));
		} catch (BaseTeamsException e){
			// The message always names metadata.ent, even when it was the termlist path that was
			// rejected.
			throw new IOException("Given path is invalid. " + workPath + File.separator + metadata_filename + " has path traversal characters in it.");
		}
		// A FileOutputStream creates or truncates its file, so the exists() guards keep any
		// content already there.
		try {
			if (!metadata_file.exists()) {
				PrintWriter create = new PrintWriter(new FileOutputStream(metadata_file));
				create.close();
			}
			if (!termlist_file.exists()) {
				PrintWriter create = new PrintWriter(new FileOutputStream(termlist_file));
				create.close();
			}
		} catch (IOException ioe) {
			// Creation failures are only logged. The constructor still returns, and a file may
			// then be missing.
			log.error("MetadataHandle:: caught IOException!", ioe);
		}
	}// end constructor
	
	public boolean doesMetadataFileExist(){
		// File.length() is 0 for both a missing file and an empty one, so both return false.
		if (this.metadata_file.length() == 0)
			return false;
		else return true;
	}

	/**
	 * Deletion failures are logged as warnings and never thrown.
	 */
	public void cleanup() {
		if (metadata_file.exists()) {
			if (!metadata_file.delete())
				log.warn("MetadataHandle:: error, cannot delete " + metadata_filename);
		}
		if (termlist_file.exists()) {
			if (!termlist_file.delete())
				log.warn("MetadataHandle:: error, cannot delete " + termlist_filename);
		}
	}// end cleanup
}
