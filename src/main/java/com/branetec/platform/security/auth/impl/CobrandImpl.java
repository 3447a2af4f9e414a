/*
 * Cobrand principal that holds only a name, set at construction and returned unchanged by getName.
 */
package com.branetec.platform.security.auth.impl;

import com.branetec.platform.security.auth.Cobrand;

public class CobrandImpl implements Cobrand {

	public CobrandImpl(String cobrand) {
		m_cobrandName = cobrand;
	}

	private final String m_cobrandName;

	public String getName() {
		return m_cobrandName;
	}

}
