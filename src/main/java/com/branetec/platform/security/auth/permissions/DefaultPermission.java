package com.branetec.platform.security.auth.permissions;

import java.security.Permission;

/**
 * This class is to encapsulate the API names or actions titles that are to be protected
 */
public class DefaultPermission extends Permission {
	/**
	 * To store API permission
	 */
	private final String m_permission;

	/**
	 * This method is used to create a permission object with the given name
	 * 
	 * @param name
	 */
	public DefaultPermission(String name) {
		super(name);
		m_permission = name;
	}

	/**
	 * Checks if the given permission is a DefaultPermission with the same name.
	 */
	public boolean implies(Permission permission) {
		// Any DefaultPermission subtype counts, so an APIPermission and an RWPermission with the
		// same name imply each other.
		if (!(permission instanceof DefaultPermission)) {
			return false;
		}

		if (m_permission == null) {
			return false;
		}
		
		return m_permission.equals(permission.getName());
	}

	/**
	 * Checks if permission object is equals.
	 */
	public boolean equals(Object obj) {
		if(!( obj instanceof Permission)) {
			return false;
		}
		
		// Equality is name equality through implies, so it ignores the concrete subclass.
		return implies((Permission)obj);
	}

	/**
	 * This method returns the hashCode for permission object
	 */
	public int hashCode() {
		return m_permission.hashCode();
	}

	/**
	 * This method returns the action string which is null.
	 */
	public String getActions() {
		// These permissions carry no actions; only the name is compared.
		return null;
	}
}
