/*
 * Sets up the helpers for one import job. The constructor checks the path of the job's local
 * working area and requires that directory to exist. It then writes the job's asset XML file and
 * builds a metadata handle and a content handle over that directory. After construction, content
 * updates, metadata-only records and project information all go to the content handle, and project
 * calls carry the job id. Any failure during construction is thrown as an unchecked
 * RuntimeException, so callers get either a fully built instance or none.
 */
package com.eldanex.ux.importasset.service;

import com.eldanex.asset.imprt.util.AssetDocument;
import com.eldanex.asset.imprt.util.ContentBean;
import com.eldanex.asset.imprt.util.ImportJobInfo;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.artesiatech.workflow.Project;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ttsg_teams.common.common.TeamsException;

/**
 * Class sets up an instance of helper classes that handle import with
 * data traversal security.  This class can be used for all
 * imports.
 */
public class ImportXMLInfoSetCreator implements Serializable{

	/**
	 * Used as the RuntimeException message when the working directory is missing, so callers can
	 * show it to the user as is.
	 */
	public static final String LOCAL_WORKING_AREA_DOES_NOT_EXIST = "The local working area for this import job does not exist.  Restart your import from the 'Select Files' page or contact the Eldanex administrator.";
	
	private static final Log log = LogFactory.getLog(ImportXMLInfoSetCreator.class);
	
	/**
	 * The metadata handle.
	 */
	private ImportXMLMetadataHandle _metadataHandle;

	/**
	 * The content handle.
	 */
	private ImportXMLContentHandle _contentHandle;
	
	private ImportJobInfo _jobInfo;
	
	private File _workDir;
	
	public ImportXMLInfoSetCreator(ImportJobInfo jobInfo, String userId){
		this._jobInfo = jobInfo;
		try {
			// The checked BaseTeamsException is wrapped because the constructor declares no
			// checked exceptions.
			this._workDir = new File(
					FilenameConflictUtils.verifyFilePathForDataTraversal(this._jobInfo.getLocalWorkingArea()));
		} catch (BaseTeamsException bte){
			throw new RuntimeException(bte);
		}
		// Existence is checked before anything is written, so no XML or handle is created for a
		// missing area.
		if (!this._workDir.exists()){
			log.debug("ImportXMLJob: Working dir: [" + this._jobInfo.getLocalWorkingArea() + "] does not exist!  Cannot proceed.");
			throw new RuntimeException(LOCAL_WORKING_AREA_DOES_NOT_EXIST);
		}
		
		try {
			// The XML file is written before the metadata handle is built. Both are in one try, so
			// an IOException from either step, including a rejected metadata path, reports "Unable
			// to write xml file".
			AssetDocument.writeAssetDocumentXmlFile(this._jobInfo.getLocalXmlFile());
			this._metadataHandle = new ImportXMLMetadataHandle(this._workDir);
		} catch (IOException e) {
			log.error("Unable to write xml file: " + e, e);
			// Only the cause's text is kept in the message, not the exception itself.
			throw new RuntimeException("Unable to write xml file: " + e);
		}
		// Built last and outside the try. The server delimiter comes from the job info.
		this._contentHandle = new ImportXMLContentHandle(this._workDir, userId, this._jobInfo.getJobId(), jobInfo.getServerDelimiter());
	}
	
	public Vector updateContent(ContentBean bean) throws IOException{
		return this._contentHandle.update(bean);
	}
	
    public void serializeMetadataOnlyRecord(){
    	this._contentHandle.serializeMetadataOnlyRecord();
    }
	
	public void addProjectInformation(Project p) throws TeamsException{
		this._contentHandle.addProjectInformation(p, this._jobInfo.getJobId());
	}
	
	/**
	 * Same as the Project overload, but takes raw ids, and also tags them with this job's id.
	 */
	public void addProjectInformation(String[] ids) throws TeamsException{
		this._contentHandle.addProjectInformation(ids, this._jobInfo.getJobId());
	}
}
