/*
 * Maps a BPM engine ProcessStep to the UX ProcessStep bean field by field and returns null for
 * null input. The current and last users are each converted by a fresh ProcessUserToUxTransformer,
 * so a step without one of them gets a null user. Step and process instance ids are rewrapped as
 * UX identifiers built from their string form.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessStep;
import com.eldanex.bpm.ProcessStepStatus;
import com.eldanex.bpm.ProcessUser;
import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.ProcessStepIdentifier;

import org.apache.commons.collections.Transformer;

public class ProcessStepToUxTransformer implements Transformer
{
    @Override
    public Object transform( Object arg0 )
    {
        ProcessStep sdkProcessStep = (ProcessStep)arg0;
        com.eldanex.ux.process.bean.ProcessStep uxProcessStep = null;
        if (sdkProcessStep != null)
        {
            uxProcessStep = new com.eldanex.ux.process.bean.ProcessStep();
            uxProcessStep.setAssignedUserId(sdkProcessStep.getAssignedUserId());
            ProcessUser sdkCurrentUser = sdkProcessStep.getCurrentUser();
            com.eldanex.ux.process.bean.ProcessUser currentUser = (com.eldanex.ux.process.bean.ProcessUser)new ProcessUserToUxTransformer().transform(sdkCurrentUser);
            uxProcessStep.setCurrentUser(currentUser);
            uxProcessStep.setDueDate(sdkProcessStep.getDueDate());
            uxProcessStep.setEndDate(sdkProcessStep.getEndDate());
            uxProcessStep.setPastDue(sdkProcessStep.getPastDue());
            uxProcessStep.setNextToDue(sdkProcessStep.getNextToDue());
            // Only the COMPLETED status sets complete. Every other status, including null, leaves
            // it false.
            uxProcessStep.setComplete(ProcessStepStatus.COMPLETED.equals(sdkProcessStep.getStatus()));
            // The step id is dereferenced without a guard, so every engine step passed in must
            // have an id.
            String prosssStepIdStr = sdkProcessStep.getId().getId();
            ProcessStepIdentifier uxPsId = new ProcessStepIdentifier(prosssStepIdStr);
            uxProcessStep.setId(uxPsId );
            ProcessUser sdkUser = sdkProcessStep.getLastUser();
            com.eldanex.ux.process.bean.ProcessUser uxLastUser = (com.eldanex.ux.process.bean.ProcessUser)new ProcessUserToUxTransformer().transform(sdkUser);
            uxProcessStep.setLastUser(uxLastUser);
            uxProcessStep.setName(sdkProcessStep.getName());
            // Unlike the step id, the process instance id is optional. When it is absent, the UX
            // step gets no process identifier.
            if(sdkProcessStep.getProcessInstanceId() != null){
                String procInstId = sdkProcessStep.getProcessInstanceId().getId();
                ProcessIdentifier uxProcId = new ProcessIdentifier(procInstId);
                uxProcessStep.setProcessIdentifier(uxProcId);
            }
            // The remaining fields, including the start date, priority and custom attribute, are
            // passed through as the engine step returns them.
            uxProcessStep.setStartDate(sdkProcessStep.getStartDate());
            uxProcessStep.setPriority(sdkProcessStep.getPriority());
            uxProcessStep.setWorkPlaceURL(sdkProcessStep.getWorkPlaceURL());
            uxProcessStep.setCurrentStepName(sdkProcessStep.getCurrentStepName());
            uxProcessStep.setCustomAttribute(sdkProcessStep.getCustomAttribute());

        }

        return uxProcessStep;
    }

}
