/*
 * Checks a PUC or decoded token in three steps: signature, then not a refresh token, then not
 * expired. The signature check rebuilds the signed text through the extractor and verifies it with
 * the PKI's public key, so both collaborators must agree on the field layout. The validate methods
 * turn any RuntimeException into false. The validateWithException and verify methods let
 * PucTamperedException, PucRuntimeException and extractor format errors propagate.
 */
package com.hp.swp.puc;

import com.hp.swp.puc.exception.PucRuntimeException;
import com.hp.swp.puc.exception.PucTamperedException;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.Calendar;

/**
 * An implementation of a validator for PUC tokens. This will verify if the token is valid.
 * 
 */
public class PucValidatorImpl implements PucValidator {

    private final PucExtractor pucExtractor;
    private final PucPKI pucPKI;

    /**
     * Constructs a validator.
     * 
     * @param pucPKI - the PKI instance
     * @param pucExtractor - an extractor for the puc
     */
    public PucValidatorImpl(PucPKI pucPKI, PucExtractor pucExtractor) {
        this.pucPKI = pucPKI;
        this.pucExtractor = pucExtractor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void verifySignature(String puc) {
        // Decodes with the signature kept, since the single-argument decodePuc includes it.
        verifySignature(pucExtractor.decodePuc(puc));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void verifySignature(TokenInformation tokenInformation) {

        String data = pucExtractor.buildDelimitedString(tokenInformation);
        byte[] signature = tokenInformation.getSignature();

        try {
            // GeneralSecurityException covers a missing algorithm or provider, an unusable key and
            // a malformed signature, and all of these are rethrown as PucRuntimeException. A
            // well-formed but non-matching signature gives PucTamperedException instead.
            Signature signInstance = Signature.getInstance(PucPKI.CRYPT_ALGORITHM_SHA1, PucPKI.PROVIDER_RSA);
            signInstance.initVerify(pucPKI.getPublicKey());
            // getBytes uses the platform default charset, so the signed data must encode the same
            // way on this platform for the check to pass.
            signInstance.update(data.getBytes());
            if (!signInstance.verify(signature)) {
                throw new PucTamperedException(
                        "Signature mismatch for PUC (data does not match signature).  Access token Tampered.");
            }
        } catch (GeneralSecurityException e) {
            throw new PucRuntimeException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validate(String puc) {
        try {
            TokenInformation tokenInformation = pucExtractor.decodePuc(puc);
            // Decoding errors are caught here too, so a malformed PUC also returns false.
            return validate(tokenInformation);
        } catch (RuntimeException rte) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validate(TokenInformation tokenInformation) {
        try {

            verifySignature(tokenInformation);
            verifyTokenType(tokenInformation);
            verifyPucNotExpired(tokenInformation);
            return true;
        } catch (RuntimeException rte) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateWithException(String puc) {
        TokenInformation tokenInformation = pucExtractor.decodePuc(puc);
        validateWithException(tokenInformation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateWithException(TokenInformation tokenInformation) {

        verifySignature(tokenInformation);
        verifyTokenType(tokenInformation);
        verifyPucNotExpired(tokenInformation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void verifyTokenType(TokenInformation tokenInformation) {
        if (tokenInformation.isRefreshToken()) {
            throw new PucRuntimeException("PUC is a refresh token");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void verifyPucNotExpired(TokenInformation tokenInformation) {
        Calendar today = Calendar.getInstance();
        Calendar tokenExpiration = tokenInformation.getEndDate().toGregorianCalendar();
        // A token is rejected only once the current time is strictly after its end date. For
        // example, an end at 10:00:00.000 is still valid at exactly that instant and expired one
        // millisecond later. The comparison is on instants, so time zones do not matter.
        if (today.getTime().after(tokenExpiration.getTime())) {
            throw new PucRuntimeException("PUC has expired");
        }
    }

}
