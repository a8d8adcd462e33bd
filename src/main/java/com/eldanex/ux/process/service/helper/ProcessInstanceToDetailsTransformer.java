package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.context.ExportJobProcessContext;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.export.ExportRequest;
import com.eldanex.transformer.TransformerArguments;
import com.eldanex.ux.process.bean.ProcessDetails;

import java.util.List;

import org.apache.commons.collections.Transformer;

/**
 * transfomer class that converts the SI processInstance to the UX ProcessDetails object
 */
public class ProcessInstanceToDetailsTransformer implements Transformer{

	/**
	 * A null instance gives null; the summary fields are copied first, then the detail-only ones.
	 */
	public Object transform(Object o) {
		ProcessInstance processInstance = (ProcessInstance)o;
		ProcessDetails processDetails =null;
		
		if(processInstance != null){
			processDetails = new ProcessDetails(); 

			// copy properties from processInstance to processDetails
			ProcessInstanceToSummaryTransformer.copyAttributes(processInstance, processDetails);

			// With no preference set, the text "null" ends up at the front of both built URLs.
			String webUrl = Preferences.getPreference("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL");
			
			// build graph
			StringBuilder sb = new StringBuilder();
			sb.append(webUrl);
			sb.append("/content/GetJobGraph.do?ProcessId=");
			sb.append(processInstance.getId().getId());
			processDetails.setGraphUrl(sb.toString());

			
			//set the status of the process to the details
			if(processInstance.getProcessInstanceContext() != null){
				String status = processInstance.getProcessInstanceContext().getStatus();
				processDetails.setStatus(status);
				
				
				//cast to the export Job process context and get the required detail information
				if(processInstance.getProcessInstanceContext() instanceof ExportJobProcessContext){
				
					ExportJobProcessContext ejc = (ExportJobProcessContext)  processInstance.getProcessInstanceContext();
				
					StringBuilder builder = new StringBuilder();
					builder.append(webUrl);
					builder.append("/content/GetMultiAssetContent.do?ProcessId=");
					builder.append(processInstance.getId().getId());
					
					//set transfer scheme related data
	                if(ejc.getExportTransferSchemeName() != null){
	                    // The file pointer is kept only for schemes other than HTTP; for HTTP only
	                    // the scheme name is set, and the download URL is used.
	                    if(!ejc.getExportTransferSchemeName().equals("HTTP")){
    	                    processDetails.setTransferSchemeFilePointer(ejc.getExportTransferSchemeFilePointer());
	                    }
	                    processDetails.setTransferSchemeName(ejc.getExportTransferSchemeName());
	                }
	                
					processDetails.setDownloadUrl(builder.toString());
					processDetails.setExportZipFilename(getExportZipFilename(ejc));	
					processDetails.setIsExport(true);
				}else{
				    // isExport is set only when a context exists; with no context it stays at the
				    // bean's default.
				    processDetails.setIsExport(false);
				}
			}
			
		}
		
		// return
		return processDetails;
	}
	
	/**
	 * retrieve the zip file name which is maintained in the list of transfomer args 
	 * @param ejpc the export job process context
	 * @return the zip file name, or null if none is found
	 */
	private String getExportZipFilename(ExportJobProcessContext ejpc){
		
	    String filename = null;
		ExportRequest exportRequest = ejpc.getExportRequest();
		
		if(exportRequest != null){
		    
		    // The last argument is the fallback transformer id used when the preference is
		    // missing.
		    String zipTransformerId =Preferences.getPreference("UX",
		    		"EXPORT", "ZIP_TRANSFORMER",
		    		"ELDANEX.TRANSFORMER.ZIP COMPRESSION.DEFAULT");
			List<TransformerArguments> transformerArgumentsList = exportRequest.getExportJobTransformers();
			if(transformerArgumentsList != null){
				for(TransformerArguments tranArg : transformerArgumentsList){
				    // The first transformer whose id matches ends the search, so later zip
				    // transformers are ignored.
				    if(zipTransformerId.equals(tranArg.getTransformerId().asString())){
				        //get second arg .zip file name
                        List<String> argList= tranArg.getArguments();
                        // The file name is the second argument; with fewer than two arguments the
                        // result stays null, but the search still stops here.
                        if(argList.size() >= 2)
                        	filename = argList.get(1);
                        break;
                    }
				}
			}
		}
		
		return filename;
	}

}
