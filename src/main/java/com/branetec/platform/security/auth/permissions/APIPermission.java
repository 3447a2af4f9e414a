/*
 * Names a protected API; matches any DefaultPermission subtype with that name.
 */
package com.branetec.platform.security.auth.permissions;

public class APIPermission extends DefaultPermission {	
	public APIPermission(String name) {
		super(name);
	}
}
