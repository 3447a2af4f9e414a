/*
 * Turns a base64 PUC into a TokenInformation, and a token back into the colon-joined text that its
 * signature covers. decodePuc decodes and splits on the separator, requires exactly nine fields
 * and validates every field before setting any. It then maps fields 0 to 7 onto the token and
 * optionally base64-decodes field 8 as the signature. buildDelimitedString writes fields 0 to 7 in
 * the same order, so PucValidatorImpl can check the signature against that text. Format errors
 * surface as PucFormatException.
 */
package com.hp.swp.puc;

import com.hp.swp.puc.base64.PucBase64;
import com.hp.swp.puc.exception.PucFormatException;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An implementation of the PucExtractor. This takes a base64 encoded string and transforms it into a TokenInformation.
 * 
 */
public class PucExtractorImpl implements PucExtractor {

    /**
     * {@inheritDoc}
     */
    @Override
    public TokenInformation decodePuc(String pucValue) {
        // Defaults to keeping the signature, which signature verification needs.
        return decodePuc(pucValue, PucConstants.INCLUDE_SIGNATURE);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public TokenInformation decodePuc(String pucValue, boolean isSignatureIncluded) {

        // Create an empty token information object
        TokenInformation tokenInformation = new TokenInformation();

        // Only an index error is translated here, because checkSize and checkFields already throw
        // PucFormatException themselves.
        try {

            // Decode the base64 encoded string
            String decodedPUC = new String(PucBase64.decode(pucValue));

            // Split the decoded string into 9 parts
            // Sample format: uid:aid:svid:creation-time:expiration-time:scope:refresh-indicator:SWP-access-token:signature
            String[] pucArray = decodedPUC.split(PucConstants.TOKEN_FIELD_SEPARATOR);

            // Make sure the token contains 9 parts
            checkSize(pucArray);
            // Validate the field types and ensure they are non null
            checkFields(pucArray);

            // Populate the appropriate fields of the token information object
            tokenInformation.setUid(pucArray[0]);
            tokenInformation.setAid(pucArray[1]);
            tokenInformation.setClientId(pucArray[2]);
            // Both date fields hold epoch milliseconds. checkFields has already proved they parse,
            // so these calls do not throw.
            tokenInformation.setCreatedDate(getLongAsDate(pucArray[3]));
            tokenInformation.setEndDate(getLongAsDate(pucArray[4]));
            tokenInformation.setScope(pucArray[5]);
            // parseBoolean ignores case, matching verifyBoolean, so "TRUE" and "false" both map as
            // expected.
            tokenInformation.setRefreshToken(Boolean.parseBoolean(pucArray[6]));
            tokenInformation.setBranetecToken(pucArray[7]);

            // Check if signature should be included or not
            if (isSignatureIncluded) {
                // The last field is itself base64 and is decoded separately from the outer PUC.
                // With exactly nine fields, it is index 8.
                tokenInformation.setSignature(PucBase64.decode(pucArray[pucArray.length - 1]));
            }

        } catch (ArrayIndexOutOfBoundsException aioobe) {
            throw new PucFormatException("Unable to parse token, the format is invalid");
        }

        return tokenInformation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String buildDelimitedString(TokenInformation tokenInformation) {

        // Example: uid u, aid a, clientId c, dates at 1000 and 2000 ms, scope s, not a refresh
        // token and token t give "u:a:c:1000:2000:s:false:t", with no trailing separator and no
        // signature.
        StringBuilder pucData = new StringBuilder();
        pucData.append(tokenInformation.getUid()).append(PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.getAid()).append(PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.getClientId()).append(PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.getCreatedDate().toGregorianCalendar().getTimeInMillis()).append(
                PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.getEndDate().toGregorianCalendar().getTimeInMillis()).append(
                PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.getScope()).append(PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.isRefreshToken()).append(PucConstants.TOKEN_FIELD_SEPARATOR);
        pucData.append(tokenInformation.getBranetecToken());

        return pucData.toString();
    }

    /**
     * Validates we have a valid token information string.
     * 
     * @param pucArray - the split fields of a PUC
     * @throws PucFormatException if a field is invalid
     */
    private void checkFields(String[] pucArray) {

        // Verify that all non-branetec fields have values
        verifyString(pucArray[0]);
        verifyString(pucArray[1]);
        verifyString(pucArray[2]);

        // Ensure dates are valid
        getLongAsDate(pucArray[3]);
        getLongAsDate(pucArray[4]);

        verifyString(pucArray[5]);
        verifyBoolean(pucArray[6]);
        verifyString(pucArray[7]);
        // The signature field must be non-blank even when the caller will not keep it.
        verifyString(pucArray[8]);

    }

    /**
     * String.split drops trailing empty strings, so "...:t:" yields eight fields and fails here.
     * Any extra separator inside a field also fails, because it yields ten.
     */
    private void checkSize(String[] pucArray) {

        if (pucArray.length != 9) {
            throw new PucFormatException("Length of PUC is incorrect");
        }
    }

    /**
     * Verifies that a string is not empty
     * 
     * @param theString - The string to check.
     */
    private void verifyString(String theString) {

        if (PucUtil.isBlank(theString)) {
            throw new PucFormatException("Unable to parse token, String is invalid");
        }
    }

    private void verifyBoolean(String theString) {
        verifyString(theString);
        // The check is case-insensitive, so only true or false in any case passes. verifyString
        // runs first.
        if (!theString.equalsIgnoreCase("true") && !theString.equalsIgnoreCase("false")) {
            throw new PucFormatException(theString + " is not a valid boolean.");
        }
    }

    private XMLGregorianCalendar getLongAsDate(String dateInMillis) {
        try {
            // Long.parseLong throws NumberFormatException for text, empty strings or values beyond
            // the long range. That exception is rethrown as PucFormatException.
            return PucUtil.getXMLGregorianCalendar(Long.parseLong(dateInMillis));
        } catch (NumberFormatException nfe) {
            throw new PucFormatException("Unable to convert date field");
        }
    }
}
