package com.branetec.platform.security.roles;

/**
 * Role that represents a role granted by a resource owner and can be trusted by client services
 * Permissions describe the actions an entity can perform within this role
 * 
 **/
public interface ResourceOwnerRole extends Role {
    
    
}
