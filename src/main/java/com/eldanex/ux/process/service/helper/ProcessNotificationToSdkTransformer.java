/*
 * Converts a UX ProcessNotification back into the BPM engine's ProcessNotification. It copies the
 * step id and, when a form is attached, the form arguments after
 * SimpleFormArgumentToProcessFormArgumentTransformer converts them. A null input yields null.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessStepId;
import com.eldanex.ux.form.bean.SimpleFormState;
import com.eldanex.ux.process.bean.ProcessNotification;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;

public class ProcessNotificationToSdkTransformer implements Transformer
{
    public Object transform( Object arg0 )
    {
        ProcessNotification uxProcessNotification = (ProcessNotification) arg0;
        com.eldanex.bpm.ProcessNotification toRet = null;
        if (uxProcessNotification != null)
        {
            toRet = new com.eldanex.bpm.ProcessNotification();
            // The step id is read without a null check, so any notification passed in must carry a
            // process step id.
            com.eldanex.bpm.ProcessStepId procStepId = new ProcessStepId(uxProcessNotification.getProcessStepId().getIdString());
            toRet.setId(procStepId);

            SimpleFormState simpleFormState = uxProcessNotification.getForm();
            if(simpleFormState != null){
                List argList = simpleFormState.getArguments();
                // CollectionUtils.transform replaces each element in place, so the form's own
                // argument list now holds ProcessFormArgument objects. That same list is handed to
                // the engine notification.
                CollectionUtils.transform(argList, new SimpleFormArgumentToProcessFormArgumentTransformer());
                SimpleFormState uxFormState = new SimpleFormState();
                uxFormState.setArguments(argList);
                uxFormState.setEnabled(true);
                toRet.setFormArguments(argList);
            }
        }
        return toRet;
    }
}
