/*
 * Wraps the PUC library into one process-wide validator that checks a PUC offline against a
 * certificate file and returns its `TokenInformation`. `getInstance` builds the PKI, extractor,
 * validator and base service in that order, since each takes the previous ones, and stores them in
 * static fields. Later calls return the same instance and ignore their `certPath`.
 */
package com.branetec.oauth2.utils;

import com.hp.swp.puc.PucBaseService;
import com.hp.swp.puc.PucBaseServiceImpl;
import com.hp.swp.puc.PucExtractor;
import com.hp.swp.puc.PucExtractorImpl;
import com.hp.swp.puc.PucPKI;
import com.hp.swp.puc.PucPKIImpl;
import com.hp.swp.puc.PucValidator;
import com.hp.swp.puc.PucValidatorImpl;
import com.branetec.oauth2.model.OAuth2AccessToken;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

public class BranetecPucValidator {

  private static PucPKI pucPKI;

  private static PucExtractor pucExtractor;

  private static PucValidator pucValidator;

  private static PucBaseService pucBaseService;

  BranetecPucValidator() {
  }

  void init(String certPath) {
    pucPKI = buildPucPKI(certPath);
    pucExtractor = new PucExtractorImpl();
    pucValidator = new PucValidatorImpl(pucPKI, pucExtractor);
    pucBaseService = new PucBaseServiceImpl(pucValidator, pucExtractor);
  }

  private static BranetecPucValidator m_instance = null;

  /**
   * Only the first caller's certificate path takes effect; callers passing a different path still
   * get the validator built with the first one.
   */
  public static synchronized BranetecPucValidator getInstance(String certPath) {
    if (m_instance == null)
    {
      m_instance = new BranetecPucValidator();
      m_instance.init(certPath);
    }
    return m_instance;
  }

  /**
   * Reuses an already built PKI, so `init` never rebuilds it even when given a new path.
   */
  PucPKI buildPucPKI(String certPath) {
    if (pucPKI == null) {
      pucPKI = new PucPKIImpl(certPath);
    }
    return pucPKI;
  }

  /**
   * Tokens containing ';' pass through unchanged; any other token is replaced by the token
   * embedded in its PUC, or by null when the PUC fails offline validation.
   */
  String extractBranetecToken(String accesstoken) {
    if (accesstoken != null && accesstoken.indexOf(OAuth2AccessToken.TOKEN_DELIMTER) == -1)// old token is delimited by ;
    {
      TokenInformation tokenNew = getTokenInformation(accesstoken);
      if (tokenNew == null) {
        return null;
      }
      accesstoken = tokenNew.getBranetecToken();
      System.out.println("Extracted a Branetec token from PUC");
    }
    return accesstoken;
  }


  /**
   * Requires `init` to have run, since `pucBaseService` is only set there.
   */
  TokenInformation getTokenInformation(String token) {
    return pucBaseService.getPucWithOfflineValidation(token);
  }

}
