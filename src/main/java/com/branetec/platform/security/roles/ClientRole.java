package com.branetec.platform.security.roles;

/**
 * Role that represents a client with a particular id
 * Permissions describe the access the client has to other client's resources
 * 
 **/
public interface ClientRole extends Role {

}
