/*
 * Converts a BPM engine ProcessNotification into the UX ProcessNotification and builds a
 * SimpleFormState from its form arguments. The arguments pass through
 * ProcessFormArgumentToSimpleFormArgumentTransformer. The state is then marked editable if any
 * argument's field is editable, and enabled only while the step is ACTIVE. A null input yields
 * null.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.bpm.ProcessNotification;
import com.eldanex.bpm.ProcessStepStatus;
import com.eldanex.ux.common.bean.ProcessStepIdentifier;
import com.eldanex.ux.form.bean.SimpleFormArgument;
import com.eldanex.ux.form.bean.SimpleFormState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;

public class ProcessNotificationToUx implements Transformer
{
    public Object transform( Object arg0 )
    {
        ProcessNotification sdkProcessNotification = (ProcessNotification) arg0;
        com.eldanex.ux.process.bean.ProcessNotification toRet = null;
        if (sdkProcessNotification != null)
        {
            toRet = new com.eldanex.ux.process.bean.ProcessNotification();
            ProcessStepIdentifier procStepId = new ProcessStepIdentifier(sdkProcessNotification.getId().getId());
            toRet.setProcessStepId(procStepId);

            List simpleFormList = sdkProcessNotification.getFormArguments();
            // The conversion rewrites the engine notification's own argument list in place.
            // Copying it into a new ArrayList afterwards keeps the UX state from sharing that list
            // object.
            CollectionUtils.transform(simpleFormList, new ProcessFormArgumentToSimpleFormArgumentTransformer());

            SimpleFormState uxFormState = new SimpleFormState();
            uxFormState.setArguments(new ArrayList());
            uxFormState.getArguments().addAll(simpleFormList);

            //determine if form is editable
            boolean isFormEditable = false;
            if(uxFormState.getArguments() != null){
                // The loop keeps scanning after a match, and one editable field is enough. Null
                // arguments and null fields are skipped. For example, fields with editable set to
                // false, true and false give an editable form.
                for(Iterator iter=uxFormState.getArguments()
                                             .iterator();iter.hasNext();){
                    SimpleFormArgument arg = (SimpleFormArgument) iter.next();
                    if(arg != null && arg.getField() != null && arg.getField().isEditable()){
                        isFormEditable = true;
                    }
                }
            }
            uxFormState.setEditable(isFormEditable);
            // Enabled does not depend on editable. A completed step with editable fields yields
            // editable true but enabled false.
            boolean isProcessStepActive =  ProcessStepStatus.ACTIVE.equals(sdkProcessNotification.getStatus());
            uxFormState.setEnabled(isProcessStepActive);

            toRet.setForm(uxFormState);
        }
        return toRet;
    }
}
