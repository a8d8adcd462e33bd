package com.eldanex.ux.process.bean;

import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.RunProcessResultIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * The outcome of starting a process: whether it started, the id of the new process instance, the
 * failure messages, and whether the client may run it again (the altered context is then cached
 * under this result's id).
 */
public class RunProcessResult implements Serializable {

	/**
	 * Key under which the altered context is cached, so a rerun can find it.
	 */
	private RunProcessResultIdentifier _id;
	private String _processName;
	private boolean _succeeded;
	/**
	 * Set only when the process started.
	 */
	private ProcessIdentifier _processIdentifier;
	/**
	 * Kept as given, without copying. It stays null when no messages were set.
	 */
	private List<String> _messages;
	/**
	 * Set only when the process did not start.
	 */
	private boolean _allowRerun;

	public RunProcessResultIdentifier getId() {
		return _id;
	}

	public void setId(RunProcessResultIdentifier id) {
		_id = id;
	}

	public String getProcessName() {
		return _processName;
	}

	public void setProcessName(String processName) {
		_processName = processName;
	}

	/**
	 * Defaults to false, so a result reports failure until setSucceeded(true) is called.
	 */
	public boolean isSucceeded() {
		return _succeeded;
	}

	public void setSucceeded(boolean succeeded) {
		_succeeded = succeeded;
	}

	public ProcessIdentifier getProcessIdentifier() {
		return _processIdentifier;
	}

	/**
	 * Not checked against succeeded. The caller sets it only for a process that started.
	 */
	public void setProcessIdentifier(ProcessIdentifier processIdentifier) {
		_processIdentifier = processIdentifier;
	}

	public List<String> getMessages() {
		return _messages;
	}

	public void setMessages(List<String> messages) {
		_messages = messages;
	}

	public boolean isAllowRerun() {
		return _allowRerun;
	}

	/**
	 * Not checked against succeeded. The caller keeps the two consistent.
	 */
	public void setAllowRerun(boolean allowRerun) {
		_allowRerun = allowRerun;
	}
}
