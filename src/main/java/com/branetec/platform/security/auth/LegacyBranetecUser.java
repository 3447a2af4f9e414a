package com.branetec.platform.security.auth;

/**
 * Interface that represents a legacy Branetec user. 
 * 
 *
 */
public interface LegacyBranetecUser
extends ResourceOwner
{
	/**
	 * A ResourceOwner that also exposes an account OID string.
	 */
	String getAccountOid();
}
