/*
 * Decrypts one "version;payload" token with a given public key into an `OAuth2AccessToken`, then
 * applies checks in a fixed order. The token must split into exactly two parts; the decrypted
 * payload must parse as claim JSON. Expiry is checked when requested, and the JSON `v` claim must
 * equal the prefix version.
 */
package com.branetec.oauth2.utils;

import com.branetec.oauth2.model.OAuth2AccessToken;

import java.security.PublicKey;

import org.json.JSONObject;

/**
 * utility class to validate and decode encrypted Access-Token
 */
class OAuth2TokenDecoderImpl {
	private PublicKey publicKey;
	
	/**
	 * constructor 
	 * @param publicKey
	 */
	public OAuth2TokenDecoderImpl(PublicKey publicKey) {
        this.publicKey = publicKey;
	}
	
	/**
	 * validate and decode encrypted Access-Token
	 * @param token
	 * @param validateExpiry
	 * @return OAuth2AccessToken
	 * @throws InvalidTokenException
	 */
	public OAuth2AccessToken decodeAccessToken(String token, boolean validateExpiry) 
	throws InvalidTokenException {
		OAuth2AccessToken accessToken;

		String[] tokenData = validateTokenData(token);
		String version = tokenData[0];
		String encryptedToken = tokenData[1];
		
		try {
			// Any failure in decryption, JSON parsing or claim extraction, including a missing
			// `cid` or `ts`, surfaces as `INVALID_TOKEN` with the cause attached.
			String tokenString = PKIUtils.decrypt(encryptedToken, publicKey);
			JSONObject tokenJSON = new JSONObject(tokenString);	
			accessToken = new OAuth2AccessToken(tokenJSON);
		} catch (Exception e) {
			throw new InvalidTokenException(" unable to decode the token string ", e,
					InvalidTokenException.TokenError.INVALID_TOKEN);		
		}
		
		// Expiry is checked before the version, so an expired token with a mismatched version
		// reports `TOKEN_EXPIRED`.
		if (validateExpiry)
			validateTokenExpiration(accessToken);
	
		validateTokenVersion(version, accessToken);

		return accessToken;
	}
	
	private void validateTokenVersion(String version, OAuth2AccessToken accessToken) 
	throws InvalidTokenException {
		// A token whose JSON lacks `v` has a null version and always fails here. For prefix "v2"
		// with claim v="v3" the token is rejected even though the "v2" key decrypted it.
		if (!version.equals(accessToken.getVersion())) {
			throw new InvalidTokenException("INVALID_TOKEN version " + accessToken.getVersion() , 
					InvalidTokenException.TokenError.INVALID_TOKEN);			
		}			
	}

	private String[] validateTokenData(String tokenString) throws InvalidTokenException {
		String[] tokenData = tokenString.split(OAuth2AccessToken.TOKEN_DELIMTER);
		if (tokenData.length != 2) {
			throw new InvalidTokenException("INVALID_TOKEN data", 
					InvalidTokenException.TokenError.INVALID_TOKEN);
		}
		
		return tokenData;
	}

	private void validateTokenExpiration(OAuth2AccessToken token) 
	throws InvalidTokenException {
		if (token.isExpired()) {
			throw new InvalidTokenException("Expired Token",
					InvalidTokenException.TokenError.TOKEN_EXPIRED);					
		}			
	}	
}
