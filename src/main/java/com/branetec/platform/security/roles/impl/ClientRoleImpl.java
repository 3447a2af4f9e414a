/*
 * Holds a client role as a name plus a mutable permission set, so two instances with the same name
 * collide in hash sets and maps whatever their permissions.
 */
package com.branetec.platform.security.roles.impl;

import com.branetec.platform.security.roles.ClientRole;

import java.security.Permission;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Implementation of ClientRole
 * 
 **/
public class ClientRoleImpl implements ClientRole {
    
    private final String m_username;
    
    private final Set<Permission> m_permissions;
    
    public ClientRoleImpl() {
        // With no name, Objects.equals and Objects.hashCode accept the null, so all such roles
        // equal each other and hash to 0.
        this(null);
    }
    
    public ClientRoleImpl(String username) {
        m_username = username;
        m_permissions = new HashSet<Permission>();
    }
    @Override
    public Set<Permission> getPermissions() {
        // Returns the live set, so callers grant permissions by adding to it.
        return m_permissions;
    }

    @Override
    public String getName() {
        return m_username;
    }

    /**
     * Two roles are equal when their names match, as the policy's principal grants require.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClientRoleImpl))
            return false;
        return Objects.equals(getName(), ((ClientRoleImpl) obj).getName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }
}
