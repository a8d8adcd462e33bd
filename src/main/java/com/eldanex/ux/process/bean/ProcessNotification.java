/*
 * Pairs a process step identifier with the form state for that step. ProcessService returns it
 * from getProcessNotification and takes it back in sendProcessNotificationResponse, and both
 * fields start null.
 */
package com.eldanex.ux.process.bean;

import com.eldanex.ux.common.bean.ProcessStepIdentifier;
import com.eldanex.ux.form.bean.SimpleFormState;

/**
 * Bean to hold pending process notification
 *
 */
public class ProcessNotification {
	
	private ProcessStepIdentifier processStepId;
	private SimpleFormState form;
	
	public ProcessNotification() {
		
	}

	public ProcessStepIdentifier getProcessStepId() {
		return processStepId;
	}

	public void setProcessStepId(ProcessStepIdentifier processStepId) {
		this.processStepId = processStepId;
	}

	public SimpleFormState getForm() {
		return form;
	}

	public void setForm(SimpleFormState form) {
		this.form = form;
	}
	

}
