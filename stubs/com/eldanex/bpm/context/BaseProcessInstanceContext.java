/*
 * Stand-in for the DAM server's SDK (not the real server): the plain context of a process, with
 * its data map, its status text and the user it runs for.
 */
package com.eldanex.bpm.context;

import java.util.LinkedHashMap;
import java.util.Map;

import com.eldanex.bpm.ProcessInstanceContext;

public class BaseProcessInstanceContext implements ProcessInstanceContext {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> _processData = new LinkedHashMap<String, Object>();

    private String _status;

    private String _loginName;

    public Map<String, Object> getProcessData() {
        return _processData;
    }

    public void setProcessData(Map<String, Object> processData) {
        _processData = processData;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    public String getLoginName() {
        return _loginName;
    }

    public void setLoginName(String loginName) {
        _loginName = loginName;
    }
}
