/*
 * Holds a resource-owner role as a name plus a mutable permission set, with equality and hashing
 * driven by the name alone.
 */
package com.branetec.platform.security.roles.impl;

import com.branetec.platform.security.roles.ResourceOwnerRole;

import java.security.Permission;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Implementation of ResourceOwnerRole
 * 
 **/
public class ResourceOwnerRoleImpl implements ResourceOwnerRole {
    
    private final String m_username;
    
    private final Set<Permission> m_permissions;
    
    public ResourceOwnerRoleImpl() {
        // Leaves the name null; all such roles are equal to one another and hash to 0 through
        // Objects.hashCode.
        this(null);
    }
    
    public ResourceOwnerRoleImpl(String username) {
        m_username = username;
        m_permissions = new HashSet<Permission>();
    }
    @Override
    public Set<Permission> getPermissions() {
        // Returns the live set; permissions are added by mutating it.
        return m_permissions;
    }

    @Override
    public String getName() {
        return m_username;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        
        if (obj == this)
            return true;
        
        // A ClientRoleImpl is not an instance of this class, so it never equals this role even
        // when the names match.
        if (!(obj instanceof ResourceOwnerRoleImpl))
            return false;
        
        // Check if names are equal
        ResourceOwnerRoleImpl another = (ResourceOwnerRoleImpl) obj;
        return Objects.equals(getName(), another.getName());
    }

    public int hasCode() {
        return hashCode();
    }

    // Keeps hashing consistent with equals, which compares names
    @Override
    public int hashCode() {
        return Objects.hashCode(getName());
    }

}
