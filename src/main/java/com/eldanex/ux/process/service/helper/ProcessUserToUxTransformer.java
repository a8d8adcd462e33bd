/*
 * Copies id, display name, email and name from a BPM engine ProcessUser into a new UX ProcessUser.
 * A null input gives null, which lets ProcessStepToUxTransformer pass absent users straight
 * through.
 */
package com.eldanex.ux.process.service.helper;

import com.eldanex.ux.process.bean.ProcessUser;

import org.apache.commons.collections.Transformer;

public class ProcessUserToUxTransformer implements Transformer
{
    public Object transform( Object arg0 )
    {
        ProcessUser uxCurrentUser = null;
        if (arg0 != null)
        {
            // A non-null input that is not an engine ProcessUser fails here with
            // ClassCastException.
            com.eldanex.bpm.ProcessUser sdkCurrentUser = (com.eldanex.bpm.ProcessUser) arg0;
            if (sdkCurrentUser != null)
            {
                uxCurrentUser = new ProcessUser();
                uxCurrentUser.setId(sdkCurrentUser.getId());
                uxCurrentUser.setDisplayName(sdkCurrentUser.getDisplayName());
                uxCurrentUser.setEmail(sdkCurrentUser.getEmail());
                uxCurrentUser.setName(sdkCurrentUser.getName());
            }
        }
        return uxCurrentUser;
    }
}
