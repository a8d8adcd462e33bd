/*
 * Carries one step of a process: its own identifier and its process's identifier, start, due and
 * end dates, due-state flags, assigned, current and last users, name, completion, priority, a
 * workplace URL and a custom attribute. It is a mutable bean without logic, and ProcessService
 * returns lists of these for active and completed steps and single ones by step identifier.
 */
package com.eldanex.ux.process.bean;

import com.eldanex.ux.common.bean.ProcessIdentifier;
import com.eldanex.ux.common.bean.ProcessStepIdentifier;

import java.util.Calendar;

/**
 * Represents a process step
 *
 */
public class ProcessStep {
	
	private ProcessStepIdentifier id;
	private ProcessIdentifier processIdentifier;
	/**
	 * Calendar is mutable and stored by reference, so a caller that changes the passed Calendar
	 * afterwards also changes this step's date, and the same holds for startDate and dueDate.
	 */
	private Calendar endDate;
	private Calendar startDate;
	private Calendar dueDate;
	/**
	 * The flags are boxed Booleans, so null is a third state distinct from false, and unboxing an
	 * unset flag throws NullPointerException.
	 */
	private Boolean pastDue;
	private Boolean nextToDue;
	
	/**
	 * The assigned user is only an id string, while currentUser and lastUser hold ProcessUser
	 * objects, and nothing here keeps the three consistent.
	 */
	private String assignedUserId;
	private ProcessUser currentUser;
	private ProcessUser lastUser;
	private String name;
	private Boolean complete;
	/**
	 * Boxed and unchecked, so it may be null and no range is enforced.
	 */
	private Integer priority;
	private String workPlaceURL;
	/**
	 * Set separately from name, so the two can differ.
	 */
	private String currentStepName;
	private String customAttribute;
	
	
	public ProcessStep() {
		
	}


	public ProcessStepIdentifier getId() {
		return id;
	}


	public void setId(ProcessStepIdentifier id) {
		this.id = id;
	}



	public ProcessIdentifier getProcessIdentifier() {
		return processIdentifier;
	}


	public void setProcessIdentifier(ProcessIdentifier processIdentifier) {
		this.processIdentifier = processIdentifier;
	}


	public Calendar getEndDate() {
		return endDate;
	}


	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}


	public Calendar getStartDate() {
		return startDate;
	}


	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}


	public Calendar getDueDate() {
		return dueDate;
	}


	public void setDueDate(Calendar dueDate) {
		this.dueDate = dueDate;
	}



	public String getAssignedUserId() {
		return assignedUserId;
	}


	public void setAssignedUserId(String assignedUserId) {
		this.assignedUserId = assignedUserId;
	}



	public ProcessUser getCurrentUser() {
		return currentUser;
	}


	public void setCurrentUser(ProcessUser currentUser) {
		this.currentUser = currentUser;
	}


	public ProcessUser getLastUser() {
		return lastUser;
	}


	public void setLastUser(ProcessUser lastUser) {
		this.lastUser = lastUser;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}

	public Boolean getPastDue() {
		return pastDue;
	}

	public void setPastDue(Boolean pastDue) {
		this.pastDue = pastDue;
	}

	public Boolean getNextToDue() {
		return nextToDue;
	}

	public void setNextToDue(Boolean nextToDue) {
		this.nextToDue = nextToDue;
	}

	public Boolean getComplete() {
		return complete;
	}

	public void setComplete(Boolean complete) {
		this.complete = complete;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getWorkPlaceURL() {
		return workPlaceURL;
	}

	public void setWorkPlaceURL(String workPlaceURL) {
		this.workPlaceURL = workPlaceURL;
	}

	public String getCurrentStepName() {
		return currentStepName;
	}

	public void setCurrentStepName(String currentStepName) {
		this.currentStepName = currentStepName;
	}

	public String getCustomAttribute() {
		return customAttribute;
	}

	public void setCustomAttribute(String customAttribute) {
		this.customAttribute = customAttribute;
	}
	
}
