package com.eldanex.ux.export.bean;

import com.eldanex.ux.common.bean.DeliveryTemplateIdentifier;

import java.io.Serializable;

/**
 * A delivery template offered for an export.
 */
public class DeliveryTemplateSummary implements Serializable {

	private DeliveryTemplateIdentifier id;
	/**
	 * Name for display. The template is identified by id.
	 */
	private String name;
	/**
	 * Defaults to false, so a new summary is disabled until setEnabled(true) is called.
	 */
	private boolean enabled;
	/**
	 * True when the template has no default file handling template, so the user picks one.
	 */
	private boolean showFileGui;

	public DeliveryTemplateIdentifier getId() {
		return id;
	}

	public void setId(DeliveryTemplateIdentifier id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isShowFileGui() {
		return showFileGui;
	}

	/**
	 * Not derived here from the template. The caller sets it to match whether a default file
	 * handling template exists.
	 */
	public void setShowFileGui(boolean showFileGui) {
		this.showFileGui = showFileGui;
	}
}
