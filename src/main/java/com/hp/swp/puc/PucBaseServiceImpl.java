/*
 * Turns a PUC string into a verified TokenInformation by chaining the injected extractor and
 * validator. It decodes the PUC, checks the signature, token type and expiry, then optionally
 * drops the signature. Any runtime failure along the way yields null rather than an exception, so
 * callers must test the result for null.
 */
package com.hp.swp.puc;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

/**
 * Base PUC Service implementation.
 * 
 */
public class PucBaseServiceImpl implements PucBaseService {

    protected final PucExtractor pucExtractor;
    protected final PucValidator pucValidator;

    /**
     * Construct the PUC Service.
     * 
     * @param pucValidator - instance of the PucValidator used for verifying the signature
     * @param pucExtractor - instance of the PucExtractor used for getting tokens from the PUC
     */
    public PucBaseServiceImpl(PucValidator pucValidator, PucExtractor pucExtractor) {
        this.pucExtractor = pucExtractor;
        this.pucValidator = pucValidator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TokenInformation getPucWithOfflineValidation(String pucValue) {
        // The single-argument form strips the signature from the returned token.
        return getPucWithOfflineValidation(pucValue, PucConstants.DO_NOT_INCLUDE_SIGNATURE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TokenInformation getPucWithOfflineValidation(String pucValue, boolean isSignatureIncluded) {

        TokenInformation tokenInformation = null;
        try {
            tokenInformation = pucExtractor.decodePuc(pucValue);

            // verify signature and token expiration
            pucValidator.verifySignature(tokenInformation);
            pucValidator.verifyTokenType(tokenInformation);
            pucValidator.verifyPucNotExpired(tokenInformation);

            // The signature is cleared only after verification, because verifySignature needs the
            // decoded bytes, and decodePuc(String) always includes them.
            if (!isSignatureIncluded) {
                tokenInformation.setSignature(null);
            }
            return tokenInformation;
        } catch (RuntimeException pre) {
            return null;
        }
    }
}
