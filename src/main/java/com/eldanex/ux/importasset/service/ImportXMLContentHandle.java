/*
 * Builds, inside one working directory, the fragment files of an XML import manifest: entity
 * declarations, ASSET records, link-collection entities and LINK elements. The constructor makes
 * sure each fragment file exists. After that, update, addProjectInformation and
 * serializeMetadataOnlyRecord append to them by opening a RandomAccessFile, seeking to the current
 * length and writing UTF-8 bytes, so records pile up across calls. Headers and footers are not
 * written by this class. Before any content file is referenced, its sanitized path must lie under
 * workPath and exist. Masters failing that check are skipped, and so are any links that point at
 * them.
 */
package com.eldanex.ux.importasset.service;

import com.eldanex.asset.imprt.util.ContentBean;
import com.eldanex.asset.imprt.util.Link;
import com.eldanex.asset.imprt.util.MasterBean;
import com.eldanex.asset.imprt.util.ObjectBean;
import com.eldanex.asset.imprt.util.ObjectFile;
import com.eldanex.asset.imprt.util.RenditionBean;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.internal.FilenameSanitizer;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.artesiatech.workflow.Project;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ttsg_teams.common.common.TeamsException;
import ttsg_teams.imprt.parser.UniformResourceIdentifierEscapeSequence;

public class ImportXMLContentHandle
{
    

	
public static final String AUTODETECT_LABEL = "Autodetect";
    
	private static final Log log = LogFactory.getLog(ImportXMLContentHandle.class);
	
	/**
	 * Fixed fragment names; the constructor joins each with the work directory, so one directory
	 * holds one job's set of fragments.
	 */
	private static final String declaration_filename = "files.decl";
	private static final String reference_filename = "assets.ref";
	private static final String linkcollection_filename = "linksc.ref";
	private static final String links_filename = "links.ref";
	private static final String project_filename = "project.ref";

	
	private String userId;
	private String jobId;
	/**
	 * Only its first character is used when replacing the local separator in entity paths, while
	 * lastIndexOf searches for the whole string.
	 */
	private String serverDelimiter;
	 
	
     private boolean wroteSet = false;   
	
	/**
	 * Root that every content file must sit under; its absolute path is the prefix that gets
	 * checked and then stripped, together with one separator character, to form relative entity
	 * paths.
	 */
	private File workPath;
	
	
	private File declaration_file;
	private File reference_file;
	private File linkcollection_file;
	private File links_file;
	private File project_file;
	
	/**
	 * The workPath field keeps the argument as passed, while the fragment files are built from the
	 * path returned by the traversal check.
	 */
	public ImportXMLContentHandle( File workPath, String userId_, String jobId_, 
									String serverDelimiter_ )
	{
		this.workPath = workPath;
		userId = userId_;
		jobId = jobId_;
		serverDelimiter = serverDelimiter_;
		
		//guard against path traversal
	    try
	    {
	        // If the check throws, the error is logged and the constructor returns with every
	        // fragment File field still null.
	        workPath = FilenameConflictUtils.verifyFilePathForDataTraversal( workPath );
	    }
	    catch( BaseTeamsException bte )
	    {
	        log.error("ContentHandle constructor: caught BaseTeamsException!" + bte.getDebugMessage() );
	        return;
	    }
		
		declaration_file = new File( workPath + File.separator + declaration_filename );
		reference_file = new File( workPath + File.separator + reference_filename );
		linkcollection_file = new File( workPath + File.separator + linkcollection_filename );
		links_file = new File( workPath + File.separator + links_filename );
		project_file = new File( workPath + File.separator + project_filename );
		
		try
		{
			// Existing fragments are left as they are, so a new handle on the same directory
			// appends to earlier content; missing ones are created empty, so their length is 0 and
			// the first seek lands at offset 0.
			if( !declaration_file.exists() )
			{
				PrintWriter create = new PrintWriter( new FileOutputStream( declaration_file ));
				create.close();
			}
			
			if( !reference_file.exists() )
			{
				PrintWriter create = new PrintWriter( new FileOutputStream( reference_file ));
				create.close();
			}

			if( !linkcollection_file.exists() )
			{
				PrintWriter create = new PrintWriter( new FileOutputStream( linkcollection_file ));
				create.close();
			}

			if( !links_file.exists() )
			{
				PrintWriter create = new PrintWriter( new FileOutputStream( links_file ));
				create.close();
			}

			if( !project_file.exists() )
			{
				PrintWriter create = new PrintWriter( new FileOutputStream( project_file ));
				create.close();
			}
		}
		catch( IOException e )
		{
			// IO failures are logged and not rethrown, so the caller gets a handle either way.
			log.error( "ContentHandle constructor: caught IOException!" );
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the declaration file is consulted; a length of 0 bytes, as right after construction,
	 * means nothing has yet been declared there and gives false.
	 */
	public boolean doContentFilesExist()
	{
	    //first check to see if we have content files
        if( declaration_file.length() == 0L )
        {
            return false;
        }
	    return true;
	}
	 
	/**
	 * Appends one ASSET whose metadata comes from the &metadata; entity and whose CONTENT is
	 * empty, so no file entity is needed in the declaration file.
	 */
	public void serializeMetadataOnlyRecord()
    {
        //we don't have any content - make up one record
        try
        {
            RandomAccessFile assets = null;
            assets = new RandomAccessFile( reference_file, "rw" );
            // Seeking to the current length turns every write into an append after any earlier
            // records.
            assets.seek( reference_file.length() );
            assets.write( "<ASSET>\n".getBytes( "UTF-8" ) );
            assets.write( "  <METADATA>&metadata;</METADATA>\n"
                    .getBytes( "UTF-8" ) );
            assets.write( "  <CONTENT/>\n".getBytes( "UTF-8" ) );
            assets.write( "</ASSET>\n".getBytes( "UTF-8" ) );
            assets.close();
        }
        catch (IOException e) 
        {
            log.error("ContentHandle.serializeMetadataOnlyRecord(): java.io.Exception caught in ContentHandle::serializeMetadataOnlyRecord");
            e.printStackTrace();
        }
    }
		
	/**
	 * updateXMLfile catches its own IOException, so the result is the list of missing file names,
	 * which is empty when every file was found.
	 */
	public Vector update( ContentBean bean ) throws IOException
	{
		return updateXMLfile( bean );
	}
	
	public void addProjectInformation( Project project, String importJobId )
		throws TeamsException
	{
	    // A single project becomes an array of one id, so both overloads write the same entities.
	    addProjectInformation(new String[]{project.getProjectID()}, importJobId);
	}
	
	/**
     * Add a link from projects to the newly added assets
     * Supports 0 to many projects, or 0 to collection of folder uois.
     *  
     * @param uoiids
     * @param importJobId
     * @throws TeamsException
     */
    
    public void addProjectInformation( String[] uoiids, String importJobId )
        throws TeamsException
    {
        RandomAccessFile linksCollection = null;
        RandomAccessFile links = null;
        String uoiQry = "";
        
        // With null or empty ids nothing is written. For ids {A, B} the query becomes
        // (:uois:uoi_id:eq:A:)/(:uois:uoi_id:eq:B:), with each later id joined by a slash.
        if( uoiids!=null && uoiids.length>0 )
        {
            StringBuffer qry = new StringBuffer("(:uois:uoi_id:eq:")
            	.append(uoiids[0]).append(":)");
            for(int i=1; i<uoiids.length; i++){
            	qry.append("/(:uois:uoi_id:eq:").append(uoiids[i])
            		.append(":)");
            }
            uoiQry = qry.toString();
            
            try
            {
                //write to .ref/.decl to include into import - one part is the collection itself
                //second part adds a link for each of these models to the assets being imported
                linksCollection = new RandomAccessFile( linkcollection_file, "rw" );
                linksCollection.seek( linkcollection_file.length() );
                links = new RandomAccessFile( links_file, "rw" );
                links.seek( links_file.length() );
    
                // projectEntity queries every given uoi and assetsEntity queries the uois carrying
                // this import job id; the LINK below ties the two entity names together with type
                // PRJ-AST.
                linksCollection.write(new StringBuilder("<!ENTITY projectEntity SYSTEM \"teams:/query-uoi?")
                    .append( uoiQry ).append("\"")
                	.append( " NDATA teams_query>\n")
                    .toString().getBytes("UTF-8"));
                
                linksCollection.write(new StringBuilder( "<!ENTITY assetsEntity SYSTEM \"teams:/query-uoi?" )
                		.append("uois:import_id:eq:").append( importJobId )
                		.append( "\"" )
                		.append( " NDATA teams_query>\n").toString()
                		.getBytes( "UTF-8" ));
                
                links.write( ( "<LINK SOURCE=\"projectEntity\" LINK_TYPE=\"PRJ-AST\" DESTINATION=" +
                        "\"assetsEntity\" SEQ_NUM=\"0\" FOLLOW_LATEST=\"Y\"/>").getBytes( "UTF-8" ));
            }
            catch( Exception e )
            {
                // Any failure, including an encoding error, is rethrown as a TeamsException with
                // the same message, after the finally block closes whatever was opened.
                log.error("ContentHandle.addProjectInformation(): error found when " +
                        "adding project information to import: " + e.getMessage());
                throw new TeamsException( e.getMessage() );
            }
            finally
            {
                // Close failures are only logged, so they do not replace an exception already
                // propagating.
                try
                {
                    if( links != null )
                        links.close();
                    if( linksCollection != null )
                        linksCollection.close();
                }
                catch( Exception e ) 
                {
                    log.error("ContentHandle.addProjectInformation(): error found when closing files: " + e.getMessage());
                }
            }
        }
    }
	
	public void cleanup()
	{
	}
    
    private String getSanitizedFilename( String _filename )
    {
        // Set default.
        String xsanitizedName = _filename;
        log.debug("ContentHandle::getSanitizedFilename(): about to sanitize [" + xsanitizedName + "]");
        // The result is exactly what the shared sanitizer returns; the same call is used for
        // verification and for writing, so the checked name and the declared name match.
        xsanitizedName = FilenameSanitizer.getInstance().sanitize(xsanitizedName);
         return xsanitizedName;
    }    
	
	/**
	 * Appends the content of the bean to the declaration, reference and links files.
	 * 
	 * @param contentBean
	 * @return names of the files that were not found
	 */
	private Vector updateXMLfile( ContentBean contentBean )
	{
		// Filled only by verifyFile, and only with the bare names of files that do not exist.
		Vector badFiles = new Vector();
        
        try
		{
            //header & footer are not written here
			RandomAccessFile declar;
            RandomAccessFile assets;
            RandomAccessFile links;
			// The declaration, reference and links files are opened read-write and positioned at
			// their ends; the link-collection file is not touched by this path.
			declar = new RandomAccessFile( declaration_file, "rw" );
			assets = new RandomAccessFile( reference_file, "rw" );
			links = new RandomAccessFile( links_file, "rw" );
			declar.seek( declaration_file.length() );
			assets.seek( reference_file.length() );
			links.seek( links_file.length() );
			
			// If a write throws, for example because a path is outside workPath, the error is
			// logged and the names collected so far are returned.
			updateAssetsFile( contentBean, badFiles,assets,declar, links );
			declar.close();
			assets.close();
			links.close();
		}
		catch (IOException e)
		{
			log.error( "ContentHandle.updateXMLfile(): caught IOException" );
			e.printStackTrace();
		}
		return badFiles;
	}
	
	/**
	 * Rebuilds the path from the directory part plus the sanitized name. A path outside workPath
	 * or one that fails the traversal check returns false without touching badFiles. A missing
	 * file returns false and adds its bare name. Otherwise the result is true.
	 */
	private boolean verifyFile( ObjectFile objectFile, Vector badFiles )
	{
		boolean result = true;
		
		boolean debug = log.isDebugEnabled();
		
		String xsanitizedNameOnly = getSanitizedFilename(objectFile.getFileNameOnly().toString());
		if ( debug )
		{
		    log.debug("ContentHandle.updateAssetsFile(): Sanitized master name "
		                        + "only = " + xsanitizedNameOnly);
		}
		// The directory part is joined without adding a separator, so it has to carry its trailing
		// one.
		String xsanitizedName = objectFile.getFilePathOnly() + xsanitizedNameOnly; 
		if ( debug )
		{
		    log.debug("ContentHandle.updateAssetsFile(): Final master = " + xsanitizedName);
		}
		if ( !xsanitizedName.startsWith( workPath.getAbsolutePath() ) )
		{
		    log.error("ContentHandle.verifyFile(): file " + xsanitizedName
		            + " is not in the working path " + workPath.getAbsolutePath() );
		    return false;
		}
		
        //guard against path traversal
        try 
        {
            xsanitizedName = FilenameConflictUtils.verifyFilePathForDataTraversal(xsanitizedName);                
        }
        catch (BaseTeamsException bte)
        {
            log.error("ContentHandle.verifyFile(): caught BaseTeamsException" + bte.getDebugMessage() );
            bte.printStackTrace();
            return false;
        }

        File f = new File( xsanitizedName );
		if( debug )
		{
		    log.debug( "ContentHandle.updateAssetsFile(): checking on file: " + xsanitizedName );
		}
		if( !f.exists() )
		{
			log.debug( "updateXMLFile: file doesn't exist, adding to vector" );
			// For /w/a/b.jpg this records b.jpg, not the full path.
			String fileOnly = getFilenameOnly(xsanitizedName);
			badFiles.addElement( fileOnly );
			result = false;
		}
		return result;
	}
	
	private void updateAssetsFile( ContentBean contentBean, Vector badFiles, RandomAccessFile assets, 
			RandomAccessFile declar, RandomAccessFile links )
		throws IOException
	{
		MasterBean masterBean;
		ObjectBean objectBean;
		boolean debug = log.isDebugEnabled();
        // Chooses the metadata mode for every asset in this bean: per-asset property owners when
        // links exist, otherwise the shared &metadata; entity.
        boolean isLinkFilesIncluded = (contentBean.getLinks()!=null && contentBean.getLinks().size()>0);
	    Enumeration masters = contentBean.getMasters().keys();
	    // Object ids of skipped masters, used at the end to drop links that would name undeclared
	    // entities.
	    Set<String> skippedIds = new HashSet<String>();

		while( masters.hasMoreElements() )
		{
			String masterKey = (String) masters.nextElement();
			masterBean = contentBean.getMasters().get( masterKey );
			
			//first verify all files
			boolean foundBadFile = verifyMasterBean(badFiles, masterBean);
			if ( foundBadFile ){
				log.debug("ContentHandle.updateAssetsFile(): " +
					"found bad file, skipping this asset");
				skippedIds.add( masterBean.getObjectID().toString() );
				continue;
			}
			
			String mimeType;
			assets.write( "<ASSET".getBytes( "UTF-8" ));	
			// Optional attributes are added only when non-null; with a check-in id of X the tag
			// opens as <ASSET UOI_ID="X">.
			if( masterBean!=null && masterBean.getCheckInId()!=null ){
				assets.write(" UOI_ID=\"".getBytes( "UTF-8" ));
				assets.write(masterBean.getCheckInId().getBytes(
						"UTF-8" ));
				assets.write("\"".getBytes( "UTF-8" ));
			} 
			
			if( masterBean!=null && masterBean.getPropertyTemplateId()!=null ){
				assets.write(" PROPERTY_TEMPLATE_ID=\"".getBytes( "UTF-8" ));
				assets.write(masterBean.getPropertyTemplateId().getBytes(
						"UTF-8" ));
				assets.write("\"".getBytes( "UTF-8" ));
			}

			assets.write(">\n".getBytes( "UTF-8" ));
			
			// For object id 7, the asset gets PO_REFERENCE 'DEFAULT-7' and the declaration file
			// gets entity EN_DEFAULT-7, which queries for that reference; the links written later
			// use these entity names.
			if( isLinkFilesIncluded )//links case - as also linklist would be available to us
		    {
			    //write a property owner that permits the link to be established (uses PO_REFERENCE as id)
			    assets.write( ("  <METADATA><UOIS PO_REFERENCE='DEFAULT-"
			    		+ masterBean.getObjectID().toString() + 
			    		"'></UOIS></METADATA>\n").getBytes( 
			    		"UTF-8" ) );
			    
			    //declare an entity that queries for this property owner
			    declar.write( ("<!ENTITY EN_DEFAULT-"
			    		+ masterBean.getObjectID().toString() +
                " SYSTEM '" + 
                "teams:/query-uoi?UOIS:PO_REFERENCE:eq:DEFAULT-" + 
                        masterBean.getObjectID().toString()  + "'" +
                " NDATA teams_query>"
                ).getBytes( "UTF-8" ) );
		    }
			else // no, then the metadata comes from the &metadata; entity
			{
			    assets.write("  <METADATA>&metadata;</METADATA>\n".getBytes( 
			    		"UTF-8" ));
		    }
			
			assets.write("  <CONTENT>\n".getBytes("UTF-8"));
			
			ObjectFile objectFile = masterBean.getFile();
			// A master without a file gets an empty CONTENT element, and its objects are not
			// written either, because the object loop runs inside this branch.
			if( objectFile != null )
			{
				    // The mime type becomes the NDATA notation name: image/jpeg becomes
				    // image_jpeg, and null becomes unspecified.
				    mimeType = objectFile.getMimeType();
				    if( mimeType != null )
				        mimeType = mimeType.replace( '/', '_' );
				    else
				        mimeType = "unspecified";
				    
				    // Built the same way as in verifyFile, so the declared name is the sanitized
				    // one that was checked for existence.
				    String masterFile = masterBean.getFile().getFilePathOnly() + 
		                        getSanitizedFilename(
		                        masterBean.getFile().getFileNameOnly());
				    
				    //make sure no path traversal
					if ( !masterFile.startsWith( workPath.getAbsolutePath() ) ) 
					{
						throw new IOException("Content not found in working area. "
								+ "File path " + masterFile + " does "
								+ "not contain the working path " + 
								workPath.getAbsolutePath());
					}
				    //get rid of workPath absolute path
				    String relMasterFile = masterFile.substring( 
				            workPath.getAbsolutePath().length() + 1 );
				    
					if( debug ) 
    				log.debug("ContentHandle.updateAssetsFile(): swapping "
					    + "our delimiter with server's: " + serverDelimiter);
				   
				    // With a server delimiter of a backslash, a/b.jpg becomes a\b.jpg.
				    String rmf = 
					relMasterFile.replace(File.separator.charAt(0), 
							serverDelimiter.charAt(0));
				      if( debug )
				      log.debug("Relative master file is " + rmf);
				      // pathOnly keeps its trailing delimiter. With no delimiter, lastIndexOf
				      // gives -1, the index becomes 0, pathOnly is empty and fno is the whole
				      // name.
				      int fileNameIndex = rmf.lastIndexOf(serverDelimiter);
				      fileNameIndex++;
				      String pathOnly = rmf.substring( 0, fileNameIndex );
				      String fno = rmf.substring( fileNameIndex, rmf.length() );
				      if( debug )
				    	log.debug("ContentHandle.updateAssetsFile(): " +
				                "fno is [" + fno + "]" );
				      // Only the file name is escaped; the directory part is written as it is.
				      String newfno = 
					          UniformResourceIdentifierEscapeSequence.encode( fno );
				      
				      if( debug )
				    	log.debug("ContentHandle.updateAssetsFile(): " +
				                          "newfno is [" + newfno + "]" );
				    	// The entity name file<masterKey> is what the MASTER FILE attribute below
				    	// refers to.
				    	declar.write(( "<!ENTITY file" + masterKey + " SYSTEM '" +
				    			pathOnly + newfno + "' NDATA " + mimeType +
				    		">\n" ).getBytes("UTF-8"));
				   
				    if( masterBean.getResourceFile() != null )
				    {
				        // Unlike the master, the resource path is taken from getAbsolutePath, and
				        // only its name part is sanitized.
				        String resPath = masterBean.getResourceFile().getAbsolutePath();
				        if( !resPath.startsWith( workPath.getAbsolutePath() ) ) 
					    {
						    throw new IOException("Content not found in working area. "
								    + "File path " + resPath + " does "
								    + "not contain the working path " + 
								    workPath.getAbsolutePath());
					    }
				        String relPath = resPath.substring( 
				                workPath.getAbsolutePath().length() + 1 ); 
				        String resPathOnly = FilenameUtils.getPath( relPath );
				        // FilenameUtils.getPath returns "" for a top-level file, which is kept
				        // empty so that no leading delimiter is written.
				        if( resPathOnly.length() > 0 && !resPathOnly.endsWith( File.separator ) )
					    {
					        resPathOnly = resPathOnly + File.separator;
					    }
				        String resName = FilenameUtils.getName( masterBean.getResourceFile().getName() );
				       if( resName != null )
				        {
				            resName = getSanitizedFilename( resName );
				        }
				        resPathOnly = resPathOnly.replace( File.separatorChar, 
						        serverDelimiter.charAt(0) );
				        // The resource fork is declared as its own entity, <masterKey>-RES, and is
				        // referenced through the RESOURCEFORK attribute on MASTER.
				        String resKey = masterKey + "-RES";
				        //the resource fork is declared as an AppleFile
				        declar.write(( "<!ENTITY " + resKey + " SYSTEM '" +
	                                resPathOnly + UniformResourceIdentifierEscapeSequence.encode( resName ) + 
	                                 "' NDATA application_applefile>\n" ).getBytes( 
	                                		 "UTF-8" ) );
				        
					    assets.write( ( "    <MASTER FILE='file" + masterKey + "' RESOURCEFORK='" 
	            	            + resKey + "'>\n").getBytes( "UTF-8" ));
	            }
	            else
	            {
						assets.write(("    <MASTER FILE='file" + masterKey + "'>\n" )
            			.getBytes( "UTF-8" ));									       
	            }
			    
				// Each object is declared as file<masterKey>-<objectKey>. Renditions become
				// RENDITION with their type, and anything else becomes OBJECT with PREVIEW Y or N.
				Enumeration objects = masterBean.getObjects().keys();
				while( objects.hasMoreElements() )
				{
					String objectKey = (String) objects.nextElement();
					objectBean = masterBean.getObjects().get( objectKey );
					mimeType = objectBean.getFile().getMimeType();
					if( mimeType != null )
						mimeType = mimeType.replace( '/', '_' );
					else
						mimeType = "unspecified";
						// The directory part alone is checked against workPath; the sanitized name
						// is appended afterwards, and the root plus one separator is then
						// stripped.
						String subFilePath = 
						objectBean.getFile().getFilePathOnly();
						log.debug("ContentHandle.updateAssetsFile(): sub file to string is " +
					                                objectBean.getFile().toString());
					String xsanitizedSubFilename =
					    getSanitizedFilename(objectBean.getFile().getFileNameOnly().toString());
					 log.debug("ContentHandle.updateAssetsFile(): xsanitizedSubFilename is " + xsanitizedSubFilename);
					 log.debug("ContentHandle.updateAssetsFile(): subFilePath is " + subFilePath);
						//make sure no path traversal
						if ( !subFilePath.startsWith( workPath.getAbsolutePath() ) ) 
						{
							throw new IOException("Content not found in working area. "
									+ "File path " + subFilePath + " does "
									+ "not contain the working path " + 
									workPath.getAbsolutePath());
						}
					//get rid of workPath absolute path
					String relSubFile = subFilePath + xsanitizedSubFilename;
					relSubFile = relSubFile.substring( 
					        workPath.getAbsolutePath().length() + 1 );
					log.debug("ContentHandle.updateAssetsFile(): relSubFile is " + relSubFile);
					log.debug("ContentHandle.updateAssetsFile(): " +
					                "swapping our delimiter with server's: " + serverDelimiter);
					    String rsf; 
					        rsf =
							relSubFile.replace( File.separator.charAt(0), 
									serverDelimiter.charAt(0));

	                    log.debug("ContentHandle.updateAssetsFile(): relative subfile is " + rsf);
					    // Same split as for the master: the path keeps its trailing delimiter, and
					    // only the name is escaped.
					    fileNameIndex = rsf.lastIndexOf( serverDelimiter );
					    fileNameIndex++;
					    pathOnly = rsf.substring( 0, fileNameIndex );
					    fno = rsf.substring( fileNameIndex, rsf.length() );
				        log.debug("ContentHandle.updateAssetsFile(): sub fno is [" + fno + "]" );
					    newfno = UniformResourceIdentifierEscapeSequence.encode( fno );
					    log.debug("ContentHandle.updateAssetsFile(): sub newfno is [" + newfno + "]" );
					    if (objectBean instanceof RenditionBean)
					    {
						    declar.write(( "<!ENTITY file" + masterKey + '-' + objectKey +
								    	" SYSTEM '" + pathOnly + newfno + "' NDATA " + mimeType + ">\n" ).getBytes( "UTF-8" ));
							    assets.write(( "      <RENDITION FILE='file" + masterKey + 
						    			'-' + objectKey + "' TYPE='" + 
						    			((RenditionBean)objectBean).getRenditionType().toString() + "'/>\n").getBytes( "UTF-8" ));
					    }
					    else
					    {
						    declar.write(( "<!ENTITY file" + masterKey + '-' + objectKey + " SYSTEM '" +
								    	pathOnly + newfno + "' NDATA " + mimeType + ">\n" ).getBytes( "UTF-8" ));
						    assets.write(( "      <OBJECT FILE='file" + masterKey + '-' + objectKey +
								    	"' PREVIEW='" + ( objectBean.getPreview() ? 'Y' : 'N' ) + "'/>\n" ).getBytes( 
								    			"UTF-8" ));
					    }				
		            }
					
					//close Master
					assets.write( "    </MASTER>\n".getBytes( "UTF-8" ) );
			}
			
			// Both elements are closed for every written master, whether or not it had a file.
			assets.write( "  </CONTENT>\n".getBytes( "UTF-8" ) );
			assets.write( "</ASSET>\n".getBytes( "UTF-8" ) );
		}
		
		// All links are written once, after every asset. A link that refers to a master skipped
		// as bad is left out, because its EN_DEFAULT entity was never declared.
		if( isLinkFilesIncluded ) //add links if given
        {
		    // write out links.ref -- with all the links at once
		    List<Link> linksList = contentBean.getLinks();
			
			Link link;
											        
	        // Links are written in list order. For source 3, target 5 and a type code T, the line
	        // is <LINK SOURCE='EN_DEFAULT-3' LINK_TYPE='T' DESTINATION='EN_DEFAULT-5' SEQ_NUM='0'
	        // FOLLOW_LATEST='Y'/>.
	        for( int linki=0; linki<linksList.size(); linki++ ) 
			{
		    	link = linksList.get( linki );
		    	if( skippedIds.contains( link.getSourceId().toString() )
		    			|| skippedIds.contains( link.getTargetId().toString() ) )
		    	{
		    		continue;
		    	}
		    	links.write(( 
		    			new StringBuilder()
		    				.append( "      <LINK SOURCE='EN_DEFAULT-" )
		    				.append( link.getSourceId().toString() )
		    				.append( "' LINK_TYPE='" )
		    				.append( link.getLinkType().getCode())
		    				.append( "' DESTINATION='EN_DEFAULT-" )
		    				.append( link.getTargetId().toString() )
		    				.append( "' SEQ_NUM='0' " )
		    				.append( "FOLLOW_LATEST='Y'")
		    				.append( "/>\n" ).toString()
		    					.getBytes( "UTF-8" )));
        	} 
        }
	}

	

    /**
     * Check for existence of all the file.
     * 
     * @param badFiles
     * @param masterBean
     * @return True if any file does not exist
     */
    private boolean verifyMasterBean( Vector badFiles, MasterBean masterBean )
    {
        // Every file is checked even after the first failure, so badFiles lists all the missing
        // names of this master.
        boolean foundBadFile = false;

        if( masterBean.getFile() != null ){
            if(!verifyFile( masterBean.getFile(), badFiles )){
                foundBadFile = true;
            }
        }
        // The resource file is only checked against the workPath prefix; it is not checked for
        // existence and is never added to badFiles.
        if( masterBean.getResourceFile() != null && !masterBean.getResourceFile().getAbsolutePath()
                .startsWith( workPath.getAbsolutePath() ) ){
            foundBadFile = true;
        }

        Enumeration objects = masterBean.getObjects().keys();
        while( objects.hasMoreElements() )
        {
            String objectKey = (String) objects.nextElement();
            ObjectBean objectBean = masterBean.getObjects().get( objectKey );

            if (!verifyFile(objectBean.getFile(), badFiles)){
                foundBadFile = true;
            }
        }
        return foundBadFile;
    }
	
	
	private String getFilenameOnly( String _filename )
	{
		// Splits on the local separator: /w/a/b.jpg gives b.jpg, and a name with no separator
		// gives -1 + 1 = 0, so the whole string is returned.
		int delimiterIndex = _filename.lastIndexOf( File.separator );
		delimiterIndex++;
		return _filename.substring( delimiterIndex );
	}
	
	
}
