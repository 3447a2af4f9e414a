package com.hp.swp.puc;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

/**
 * Interface class for PUC Service implementation.
 * 
 */
public interface PucBaseService {


    /**
     * Extracts the Access token from the PUC.
     * 
     * @param pucValue - the value of the PUC
     * @return a populated TokenInformation object if valid, null otherwise
     */
    TokenInformation getPucWithOfflineValidation(String pucValue);

    /**
     * Extracts the Access token from the PUC.
     * 
     * @param pucValue - the value of the PUC
     * @param isSignatureIncluded - indicates whether the signature should be included in the response
     * @return a populated TokenInformation object if valid, null otherwise
     */
    TokenInformation getPucWithOfflineValidation(String pucValue, boolean isSignatureIncluded);
}
