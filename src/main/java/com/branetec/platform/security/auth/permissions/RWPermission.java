/*
 * Named permission whose matching, by name alone, comes from DefaultPermission.
 */
package com.branetec.platform.security.auth.permissions;

public class RWPermission extends DefaultPermission {
	public RWPermission(String name) {
		super(name);
	}
}
