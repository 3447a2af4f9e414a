/*
 * Supplies the public key that PucValidatorImpl uses to verify PUC signatures. The constants name
 * the certificate type read by PucPKIImpl and the algorithm and provider passed to
 * Signature.getInstance.
 */
package com.hp.swp.puc;

import java.security.PublicKey;

/**
 * An interface for a PKI implementation.
 * 
 */
public interface PucPKI {

    // Certificate type of the signing certificate.
    String PKI_509 = "X.509";

    // Algorithm and provider used for verifying the signature.
    String CRYPT_ALGORITHM_SHA1 = "SHA1withRSA";
    String PROVIDER_RSA = "SunRsaSign";

    /**
     * @return - the public key of the signing certificate
     */
    PublicKey getPublicKey();
}
