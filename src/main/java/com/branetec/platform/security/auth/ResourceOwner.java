package com.branetec.platform.security.auth;

/**
 * Identifies an resource owner.  A resource owner is the owner of a particular resource such as 
 * a photo.  
 * 
 *
 */
public interface ResourceOwner
extends Actor
{
}
