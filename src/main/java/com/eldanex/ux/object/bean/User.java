/*
 * DAM object type for a user, built empty or from an identifier.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

public class User extends DAMObject {

	
	public User() {
		
	}
	
	public User (ObjectIdentifier id) {
		super(id);
	}
	
}
