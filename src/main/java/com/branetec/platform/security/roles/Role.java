package com.branetec.platform.security.roles;

import java.security.Permission;
import java.security.Principal;
import java.util.Set;

/**
 * Role that represents an entity's role in relation to a resource or another entity for the purpose of permission validation
 * Permissions describe the actions an entity can perform within this role
 * 
 **/
public interface Role extends Principal {

    /**
     * Return a list of permissions associated with this role
     */
    Set<Permission> getPermissions();

}
