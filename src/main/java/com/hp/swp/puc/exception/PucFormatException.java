/*
 * Unchecked exception carrying only a message, so it needs no throws clause.
 */
package com.hp.swp.puc.exception;

public class PucFormatException extends RuntimeException {
	private static final long serialVersionUID = -3985383357910364377L;

	public PucFormatException(String message) {
		super(message);
	}

}
