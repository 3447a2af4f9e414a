package com.branetec.platform.security.roles;

import com.branetec.platform.security.auth.Actor;

import java.util.Date;

/**
 * Role that represents a role granted by  particular other role but expires after a certain time
 * Permissions describe the actions an entity can perform within this role
 * 
 **/
public interface GrantedRole extends Role {

    /**
     * The actor that granted this role, as opposed to the one holding it.
     */
    Actor getGrantor();
    
    Date getExpirationDate();
    
    boolean hasExpired();

}
