/*
 * Serializable holder for a process user's id, name, display name and email. All four are plain
 * strings read and written through getters and setters with no checks, so any of them may be null.
 */
package com.eldanex.ux.process.bean;

import java.io.Serializable;

/**
 * A user taking part in a process step (its current or last user).
 */
public class ProcessUser implements Serializable {

	/**
	 * Kept as a plain string rather than an identifier type.
	 */
	private String id;
	private String name;
	private String displayName;
	private String email;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
