package com.hp.swp.puc;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

/**
 * Interface for a class that validates a Token and/or a PUC
 * 
 */
public interface PucValidator {

    /**
     * Checks whether a PUC is a valid HP SWP PUC.
     * 
     * @param pucValue - the value of the puc
     * @return - true if the puc is valid, false otherwise
     */
    boolean validate(String pucValue);

    /**
     * Checks whether an SWP Token is valid.
     * 
     * @param token - a SWP access token
     * @return - true if the token is valid, false otherwise
     */
    boolean validate(TokenInformation token);

    /**
     * Checks whether a PUC is a valid HP SWP PUC.
     * 
     * @param pucValue - the value of the puc
     * @throws a runtime exception if the PUC is invalid
     */
    void validateWithException(String pucValue);

    /**
     * Checks whether an SWP Token is valid.
     * 
     * @param tokenInfo - a SWP access token
     * @throws a runtime exception if the token information does not match expected values or if the signature does not
     *         match the value associated with the token information
     */
    void validateWithException(TokenInformation tokenInfo);

    /**
     * Validates that a TokenInformation has not been tampered with. This is done using the signature.
     * 
     * @param tokenInfo - the TokenInformation to validate
     * @throws PucRuntimeException if token has been tampered with
     */
    void verifySignature(TokenInformation tokenInfo);

    /**
     * Validates that a PUC has not been tampered with. This is done using the signature.
     * 
     * @param puc - the PUC to validate
     * @throws PucTamperedException if the puc has been tampered with
     */
    void verifySignature(String puc);

    /**
     * Verifies that the token is not a refresh token.
     * 
     * @param tokenInfo - the token to check
     * @throws PucRuntimeException if the token is not a valid access token
     */
    void verifyTokenType(TokenInformation tokenInfo);

    /**
     * Verifies that the token has not expired.
     * 
     * @param tokenInfo - the token to check
     * @throws PucRuntimeException if the token has expired
     */
    void verifyPucNotExpired(TokenInformation tokenInfo);
}
