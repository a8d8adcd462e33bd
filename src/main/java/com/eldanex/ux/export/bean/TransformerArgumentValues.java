package com.eldanex.ux.export.bean;

import com.eldanex.ux.common.bean.TransformerIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * A transformer chosen for an export with the argument values it is run with.
 */
public class TransformerArgumentValues implements Serializable {

	private TransformerIdentifier transformerId;
	private String name;
	/**
	 * Argument values in argument order.
	 */
	private List<String> arguments;

	public TransformerIdentifier getTransformerId() {
		return transformerId;
	}

	public void setTransformerId(TransformerIdentifier transformerId) {
		this.transformerId = transformerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored list itself, so changes made through it change these values.
	 */
	public List<String> getArguments() {
		return arguments;
	}

	public void setArguments(List<String> arguments) {
		// Keeps the given list without copying it, null included. Later changes to that list show
		// through this object.
		this.arguments = arguments;
	}
}
