/*
 * Stand-in for the DAM server's SDK (not the real server): makes a new, empty process context of
 * a given class for a session's user.
 */
package com.eldanex.bpm.context;

import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.security.SecuritySession;

public class ProcessContextFactory {

    private static final ProcessContextFactory INSTANCE = new ProcessContextFactory();

    public static ProcessContextFactory getInstance() {
        return INSTANCE;
    }

    public ProcessInstanceContext createContext(Class<? extends ProcessInstanceContext> contextClass,
            SecuritySession session) throws BaseTeamsException {
        ProcessInstanceContext context;
        try {
            context = contextClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new BaseTeamsException("invalid-process-context");
        }
        if (context instanceof BaseProcessInstanceContext) {
            ((BaseProcessInstanceContext) context).setLoginName(session.getLoginName());
        }
        return context;
    }
}
