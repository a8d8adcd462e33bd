/*
 * Holds the list-level view of one process: identifier, name, creation and completion dates, and
 * flags for active, completed, errored, warning and asset process. It is Serializable, and
 * ProcessDetails extends it, so its protected fields are shared with that subclass.
 */
package com.eldanex.ux.process.bean;

import com.eldanex.ux.common.bean.ProcessIdentifier;

import java.io.Serializable;
import java.util.Date;

public class ProcessSummary implements Serializable {
	protected ProcessIdentifier _id;
	protected String _name;
	/**
	 * The state flags are independent primitives defaulting to false, and nothing stops active and
	 * completed from both being true.
	 */
	protected boolean _active;
	protected boolean _completed;
	protected boolean _errored;

	protected boolean _isAssetProcess;
	protected Date _creationDate;
	protected Date _completionDate;

	protected boolean _warn;

	public ProcessSummary() {

	}

	public ProcessIdentifier getId() {
		return _id;
	}

	public void setId(ProcessIdentifier id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public boolean isActive() {
		return _active;
	}

	public void setActive(boolean active) {
		_active = active;
	}

	public boolean isAssetProcess() {
		return _isAssetProcess;
	}

	/**
	 * The setter is setAssetProcess while the field is _isAssetProcess, so bean tools see the
	 * property as assetProcess.
	 */
	public void setAssetProcess(boolean assetProcess) {
		_isAssetProcess = assetProcess;
	}

	public Date getCreationDate() {
		return _creationDate;
	}

	public void setCreationDate(Date creationDate) {
		_creationDate = creationDate;
	}

	public Date getCompletionDate() {
		return _completionDate;
	}

	public void setCompletionDate(Date completionDate) {
		_completionDate = completionDate;
	}

	public boolean isCompleted() {
		return _completed;
	}

	public void setCompleted(boolean completed) {
		_completed = completed;
	}

	public boolean isErrored() {
		return _errored;
	}

	public void setErrored(boolean errored) {
		_errored = errored;
	}

	public boolean isWarn() {
		return _warn;
	}

	public void setWarn(boolean warn) {
		_warn = warn;
	}
}
