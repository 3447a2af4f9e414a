package com.hp.swp.puc.exception;

/**
 * Unchecked exception carrying only a message, so it needs no throws clause.
 */
public class PucTamperedException extends RuntimeException {

	private static final long serialVersionUID = -433103899906985672L;

	public PucTamperedException(String message) {
		super(message);
	}

}
