/*
 * Holds one context name as a Context principal; getName returns the stored string unchanged, null
 * included.
 */
package com.branetec.platform.security.auth.impl;

import com.branetec.platform.security.auth.Context;

public class ContextImpl implements Context
{
	public ContextImpl(String context) {
		m_context = context;
	}

	private final String m_context;

	public String getName()
	{
		return m_context;
	}
}
