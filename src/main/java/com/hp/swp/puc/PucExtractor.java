package com.hp.swp.puc;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

/**
 * Interface for a class that extracts information from the PUC.
 * 
 * 
 */
public interface PucExtractor {

    /**
     * Performs base64 decoding and parsing on an access token.
     * 
     * @param pucValue - the base64 encoded, delimited access token
     * @return - a populated TokenInformation
     */
    TokenInformation decodePuc(String pucValue);

    /**
     * Performs base64 decoding and parsing on an access token.
     * 
     * @param pucValue - the base64 encoded, delimited access token
     * @param isSignatureIncluded - indicates whether the signature should be included in the response
     * @return - a populated TokenInformation
     */
    TokenInformation decodePuc(String pucValue, boolean isSignatureIncluded);

    /**
     * Builds the delimited data string of the PUC, without the signature.
     * 
     * @param info - the information to join
     * @return - the delimited access token data
     */
    String buildDelimitedString(TokenInformation info);

}
