package com.eldanex.ux.export.bean;

import com.eldanex.ux.common.bean.TransformerIdentifier;

import java.io.Serializable;

/**
 * A transformer offered for an export (for example the zip transformer).
 */
public class TransformerSummary implements Serializable {

	private TransformerIdentifier id;
	/**
	 * Name for display. The transformer is identified by id.
	 */
	private String name;

	public TransformerIdentifier getId() {
		return id;
	}

	public void setId(TransformerIdentifier id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
