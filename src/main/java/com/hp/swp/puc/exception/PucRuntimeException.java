package com.hp.swp.puc.exception;

/**
 * Unchecked exception built from either a message or a wrapped cause, letting checked failures
 * propagate undeclared.
 */
public class PucRuntimeException extends RuntimeException {

	private static final long serialVersionUID = -2186764746036261055L;

	public PucRuntimeException(String message) {
		super(message);
	}

	public PucRuntimeException(Throwable cause) {
		super(cause);
	}

}
