/*
 * Uses the basic Base64 alphabet with padding; URL-safe characters or line breaks make the JDK
 * decoder throw IllegalArgumentException.
 */
package com.hp.swp.puc.base64;

import java.util.Base64;

/**
 * Standard Base64 decoding of the PUC and of its signature.
 */
public class PucBase64 {

    /**
     * @param value - the Base64 text
     * @return - the decoded bytes
     * @throws IllegalArgumentException if the value is not Base64
     */
    public static byte[] decode(String value) {
        return Base64.getDecoder().decode(value);
    }
}
