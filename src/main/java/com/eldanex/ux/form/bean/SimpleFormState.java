package com.eldanex.ux.form.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A simple form shown to the user (delivery template or transformer arguments, a process step
 * form): its arguments and whether it can be used.
 */
public class SimpleFormState implements Serializable {

	private List<SimpleFormArgument> arguments;
	/**
	 * Defaults to false, so a new form is disabled until setEnabled(true) is called.
	 */
	private boolean enabled;
	/**
	 * True when at least one argument's field is editable.
	 */
	private boolean editable;
	/**
	 * Message token saying why the form is disabled, such as "delivery_template_unavailable".
	 */
	private String errorMsg;

	public List<SimpleFormArgument> getArguments() {
		return arguments;
	}

	/**
	 * Keeps the given list without copying it. Later changes to that list show through this
	 * object.
	 */
	public void setArguments(List<SimpleFormArgument> arguments) {
		this.arguments = arguments;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * Not computed from the arguments here. The caller sets it to match their fields.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * A token, not display text, so it has to be resolved before it is shown.
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
