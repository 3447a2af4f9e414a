package com.branetec.platform.security.auth;

/**
 * A client is an entity that is making the service request.
 *
 *
 */
public interface Client
extends Actor
{
}
