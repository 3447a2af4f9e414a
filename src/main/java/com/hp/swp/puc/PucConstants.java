/*
 * Shared constants for the PUC format and the signature flag. TOKEN_FIELD_SEPARATOR both splits a
 * decoded PUC and rebuilds its signed data.
 */
package com.hp.swp.puc;

/**
 * Contains Constants for the PUC
 * 
 */
public interface PucConstants {

    // the unique identifier for an SWP token
    public static final String SWP_TOKEN_IDENTIFIER = "WP_";

    // the character used to tokenize the fields of the PUC
    public static final String TOKEN_FIELD_SEPARATOR = ":";

    // Indicate whether to include the signature in the response
    public static final boolean INCLUDE_SIGNATURE = true;
    public static final boolean DO_NOT_INCLUDE_SIGNATURE = false;
    

}
