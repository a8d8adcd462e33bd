/*
 * Converts a BPM engine process instance into a ProcessSummary bean for the UX layer. transform
 * casts its input and delegates to the static copyAttributes, which other code can also call to
 * fill an existing summary. copyAttributes in turn asks isAssetProcess whether the instance's
 * context class is an asset-list context.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessInstance;
import com.eldanex.bpm.ProcessInstanceStatus;
import com.eldanex.bpm.context.AssetListProcessContext;
import com.eldanex.bpm.context.BaseProcessInstanceContext;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.process.bean.ProcessSummary;

import java.util.Calendar;

import org.apache.commons.collections.Transformer;

public class ProcessInstanceToSummaryTransformer implements Transformer
{

    /**
     * The input must be a ProcessInstance. Any other type fails the cast with ClassCastException,
     * and a null input fails inside copyAttributes when its id is read.
     */
    public Object transform( Object input )
    {
        ProcessInstance sdkProcInst = (ProcessInstance) input;
        ProcessSummary uxProcSummary = new ProcessSummary();
        copyAttributes(sdkProcInst, uxProcSummary);
        return uxProcSummary;
    }


    public static void copyAttributes( ProcessInstance procInst, ProcessSummary procSummary )
    {
        ProcessIdentifier procIdentifier = new ProcessIdentifier();
        procIdentifier.setIdString(procInst.getId().getId());
        procSummary.setId(procIdentifier);
        String procName = procInst.getProcessName();
        procSummary.setName(procName);
        // Each of the four flags compares the same status against one constant, so a status other
        // than ACTIVE, COMPLETED, ERROR or WARN leaves all four false.
        boolean procIsActive = ProcessInstanceStatus.ACTIVE.equals(procInst.getStatus());
        procSummary.setActive(procIsActive);
        boolean procIsCompleted = ProcessInstanceStatus.COMPLETED.equals(procInst.getStatus());
        procSummary.setCompleted(procIsCompleted);
        boolean procIsErrored = ProcessInstanceStatus.ERROR.equals(procInst.getStatus());
        procSummary.setErrored(procIsErrored);
        boolean procIsWarned = ProcessInstanceStatus.WARN.equals(procInst.getStatus());
        procSummary.setWarn(procIsWarned);
        Calendar creationDate = procInst.getStartDateTime();
        // Dates are copied only when present. A process that has not started or not finished
        // leaves that date as the summary already had it, which is unset for a fresh summary from
        // transform.
        if ( creationDate != null )
        {
            procSummary.setCreationDate(creationDate.getTime());
        }
        Calendar completionDate = procInst.getEndDateTime();
        if ( completionDate != null )
        {
            procSummary.setCompletionDate(completionDate.getTime());
        }
        procSummary.setAssetProcess(isAssetProcess(procInst));
    }


    private static boolean isAssetProcess( ProcessInstance procInst )
    {
        boolean isAssetProc = false;
        Class procContextClass = null;
        // A missing context is tested as the base context class, so the answer then depends only
        // on whether that class is an AssetListProcessContext subtype.
        if ( procInst.getProcessInstanceContext() == null )
        {
            procContextClass = BaseProcessInstanceContext.class;
        }
        else
        {
            procContextClass = ( procInst.getProcessInstanceContext() ).getClass();
        }

        // isAssignableFrom accepts AssetListProcessContext itself and any subclass of it.
        if ( procContextClass != null && AssetListProcessContext.class.isAssignableFrom(procContextClass) )
        {
            isAssetProc = true;
        }
        return isAssetProc;
    }
}
