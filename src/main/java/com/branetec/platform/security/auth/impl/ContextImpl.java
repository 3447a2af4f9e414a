package com.branetec.platform.security.auth.impl;

import com.branetec.platform.security.auth.Context;

public class ContextImpl implements Context
{
	/**
	 * The cobrandName argument becomes this context's name.
	 */
	public ContextImpl(String cobrandName) {
		m_context = cobrandName;
	}

	private final String m_context;

	public String getName()
	{
		return m_context;
	}
}
