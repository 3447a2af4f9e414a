/*
 * Validates incoming access-token strings and turns them into `OAuth2AccessToken` objects. A
 * lazily built singleton loads, once, a map from token version to RSA public key out of a
 * directory of "<version>_public.key" files. It also sets up the PUC validator from the same
 * directory. Then `validateAccessToken` unwraps PUC tokens to their embedded token, picks the key
 * by the version prefix and hands decryption and checks to `OAuth2TokenDecoderImpl`. The key map
 * and the PUC validator are static, so they are shared by the singleton and by any instance made
 * through the protected constructor.
 */
package com.branetec.oauth2.utils;

import com.branetec.oauth2.model.OAuth2AccessToken;

import hp.cloud.eprint.papi.services.puma._2._0.TokenInformation;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.PublicKey;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class AccessTokenUtils {
	/**
	 * Keyed by version string such as "v2"; concurrent because it is read on every validation
	 * while constructors may still add to it.
	 */
	private static Map<String, PublicKey> publicKeys = new ConcurrentHashMap<String, PublicKey>();
	private static AccessTokenUtils instance = null;

	private AccessTokenUtils() throws InvalidTokenException {
		init();
	}

	/**
	 * get instance of this class
	 * throws InvalidTokenException
	 */
	public static synchronized AccessTokenUtils getInstance() throws InvalidTokenException{
		if (instance == null) {
			instance = new AccessTokenUtils();
		}
		return instance;
	}

	/**
	 * Registers one version/key pair without running `init`, so the PUC validator stays null
	 * unless `getInstance` has run; tokens without ';' are then rejected.
	 */
	protected AccessTokenUtils(String version, PublicKey publicKey)
			throws InvalidTokenException {
		publicKeys.put(version, publicKey);
	}

	/**
	 * Set only by `init`; while null, every token without the ';' delimiter fails validation.
	 */
	private static BranetecPucValidator m_pucValidator = null;

	/**
	 * validate and decode encrypted Access token with all validation
	 * including expiration check
	 * @param accesstoken
	 * @return
	 * throws InvalidTokenException
	 */
	public OAuth2AccessToken validateAccessToken(String accesstoken)
			throws InvalidTokenException {
		return validateAccessToken(accesstoken, true);
	}

	/**
	 * validate and decode encrypted Access Token
	 * @param accesstoken encoded Access token
	 * @param validateExpiry; should check access token expiry, POST this to OAuth server should be set to false other wise as a resource owner it should be true;
	 * @return Access token object
	 * @throws InvalidTokenException
	 */
	public OAuth2AccessToken validateAccessToken(String accesstoken, boolean validateExpiry)
			throws InvalidTokenException {
    TokenInformation t = null;
    // A token without ';' is taken to be a PUC: its embedded token replaces the input, and `t` is
    // kept so the PUC fields can be copied onto the result later. A null input skips this and
    // fails the next check.
    if (accesstoken != null && accesstoken.indexOf(OAuth2AccessToken.TOKEN_DELIMTER) == -1)// old token is delimited by ;
    {
      t = m_pucValidator == null ? null : m_pucValidator.getTokenInformation(accesstoken);
      if (t == null)
      {
        throw new InvalidTokenException("Invalid Access token " + accesstoken,
              InvalidTokenException.TokenError.INVALID_TOKEN);
      }
      accesstoken = t.getBranetecToken();
    }
		// Applies to both direct tokens and tokens unwrapped from a PUC, since the embedded token
		// may itself be missing or malformed.
		if (accesstoken == null || accesstoken.isEmpty() || accesstoken.indexOf(OAuth2AccessToken.TOKEN_DELIMTER) == -1) {
			throw new InvalidTokenException("Invalid Access token " + accesstoken,
					InvalidTokenException.TokenError.INVALID_TOKEN);
		}

		// For "v2;abc" the version is "v2". Extra segments pass here but the decoder rejects any
		// split length other than 2, e.g. "v2;" splits to one element because `split` drops
		// trailing empties.
		String[] tokenData = accesstoken.split(OAuth2AccessToken.TOKEN_DELIMTER);
		String version = tokenData[0];
		PublicKey publicKey = publicKeys.get(version);
		if (publicKey == null) {
			throw new InvalidTokenException("Unknown token version=" + version
					+ " unable to find public key " + version + "_public.key",
					InvalidTokenException.TokenError.INVALID_TOKEN);
		}
		OAuth2TokenDecoderImpl tokenDecoder = new OAuth2TokenDecoderImpl(publicKey);
		OAuth2AccessToken token = tokenDecoder.decodeAccessToken(accesstoken, validateExpiry);

		// Only PUC-wrapped tokens get `hpc` values; for direct tokens those fields stay null.
		if (t != null)
		{
      token.setHpcAid(t.getAid());
      token.setHpcApiVersion(t.getApiVersion());
      token.setHpcClientId(t.getClientId());
      token.setHpcScope(t.getScope());
      token.setHpcServiceName(t.getServiceName());
		}
		return token;
	}

	/**
	 * check if the token has all the given client roles
	 * @param accessToken
	 * @param clientRoles - check if the access token containes these roles
	 * @return void
	 * @throws InvalidTokenException - throw InvalidTokenException if required client roles is not part of this token
	 */
	public void validateAccessTokenClientRoles(OAuth2AccessToken accessToken, List<String> clientRoles)
	throws InvalidTokenException {
		// A null or empty requirement list always passes. Otherwise every listed role must appear
		// in the token's client roles, order ignored.
		if (clientRoles != null && !clientRoles.isEmpty()) {
			if (!accessToken.getClientRoles().containsAll(clientRoles)) {
				throw new InvalidTokenException("Insuficient Access"
						+ "; " + " Access token does not contain all required client roles to access this resources on this server",
						InvalidTokenException.TokenError.INVALID_TOKEN);
			}
		}
	}

	private void init() throws InvalidTokenException {
		// The system property takes precedence over the bundled properties file. When the property
		// is set, the file is never read.
		String tokenVersionsSystemPath = System
				.getProperty("oauth-token-versions-path");
		String tokenVersionsPath = null;
		if (tokenVersionsSystemPath != null) {
			tokenVersionsPath = tokenVersionsSystemPath;
		} else {
			Properties properties = getProperties("com/branetec/oauth2/utils/oauth2-utils.properties");
			tokenVersionsPath = properties.getProperty("token-versions-path");
		}
		if (tokenVersionsPath == null) {
			throw new InvalidTokenException(
					"Missing property token-versions-path in com/branetec/oauth2/utils/oauth2-utils.properties",
					InvalidTokenException.TokenError.INVALID_PUBLIC_KEY);
		}
		// The `InvalidTokenException`s thrown inside this block are themselves caught below and
		// rewrapped with the generic "Unable to load public key" message, keeping the original as
		// the cause.
		try {
			File keysDirectory = new File(tokenVersionsPath);
			if (!keysDirectory.exists() || !keysDirectory.isDirectory()) {
				throw new InvalidTokenException(
						"Public keys directory not found " + tokenVersionsPath,
						InvalidTokenException.TokenError.INVALID_PUBLIC_KEY);

			}
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return (name.endsWith("_public.key"));
				}
			};
			String[] keyFiles = keysDirectory.list(filter);
			if (keyFiles.length == 0) {
				throw new InvalidTokenException(
						"No public keys were found in directory "
								+ tokenVersionsPath,
						InvalidTokenException.TokenError.INVALID_PUBLIC_KEY);
			}
			for (int i = 0; i < keyFiles.length; i++) {
				String keyFile = keyFiles[i];
				String keyPath = keysDirectory.getAbsolutePath() + File.separator
						+ keyFile;
				PublicKey publicKey = PKIUtils.readPublicKeyFromFile(keyPath);

				// The version is the file name before the suffix, e.g. "v2_public.key" registers
				// key "v2", which must match the prefix of tokens signed with the paired private
				// key.
				String version = keyFile.substring(0, keyFile
						.indexOf("_public.key"));
				publicKeys.put(version, publicKey);
			}
			// load dev public key, trusted only where the system property oauth-trust-dev-key is true
			if (Boolean.getBoolean("oauth-trust-dev-key")) {
				PublicKey devPublicKey = PKIUtils
				.readPublicKeyFromString("30819f300d06092a864886f70d010101050003818d00308189028181009d84e260a0b8174aa6129bd5946528a4b66aba2ea2a6fc77886cb74292d6df45a969c37d897b4e6e3e66f93243cbf69b8a5e56da8325c5277c24ce93613d1c402f82f089286ac9565adc05c95acdc07221c33791e9ea7ab5fbd2be4c3560f8520ba8330960ce4dc023767b5c2dafd72c6c62430a727fc93b2c7fc420ca1ecb910203010001");
				publicKeys.put("dev_v1", devPublicKey);
			}
			// The PUC certificate must sit in the same directory as the keys; a missing or bad
			// certificate fails all of `init`.
			m_pucValidator = BranetecPucValidator.getInstance(keysDirectory.getAbsolutePath() + "/puc-validate.crt");
		} catch (Exception e) {
			throw new InvalidTokenException(
					"Unable to load public key from " + tokenVersionsPath, e,
					InvalidTokenException.TokenError.INVALID_PUBLIC_KEY);
		}
	}

	/**
	 * Looks under a "/resources" prefix first, then at the classpath root, e.g. "a/b.properties"
	 * tries "/resources/a/b.properties" then "/a/b.properties". Returns null both when nothing is
	 * found and when opening fails.
	 */
	private InputStream findResourceAsStream(String resourceName)
	{
	    if (!resourceName.startsWith("/"))
	    {
	    	resourceName = "/" + resourceName;
	    }
	    URL ret = AccessTokenUtils.class.getResource("/resources" + resourceName);
	    if (ret == null)
	    {
	    	ret = AccessTokenUtils.class.getResource(resourceName);
	    }
	    InputStream is = null;
	    if (ret != null)
	    {
	        try
	        {
	            is = ret.openStream();
	        }
	        catch (IOException ex)
	        {
	            //ignore
	        }
	    }
	    return is;
	}

	private Properties getProperties(String resourceName) throws InvalidTokenException {
			Properties properties = new Properties();
			// try-with-resources skips closing a null stream, so the explicit null check is what
			// reports a missing resource.
			try (InputStream in = findResourceAsStream(resourceName)) {
				if (in == null) {
					throw new IOException("Failed to find " + resourceName);
				}
				properties.load(in);
				return properties;
			} catch (IOException e) {
				throw new InvalidTokenException(
						"Unable to load properties " + resourceName, e,
						InvalidTokenException.TokenError.UNKNOWN_ERROR);
			}
	}

	 public static final String NAME_SPACE_SEPERATOR = "-";

	 /**
	  * URL-decodes first, then keeps the text after the last '-', e.g. "ns%2Dx-42" decodes to
	  * "ns-x-42" and returns "42". Values without '-' come back decoded but otherwise unchanged. A
	  * malformed '%' escape makes `URLDecoder` throw `IllegalArgumentException`, which is not
	  * caught here.
	  */
	 public static String stripNameSpace(String oid) {
		    if (oid != null) {
				try {
					oid = URLDecoder.decode(oid, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// keep the undecoded value
				}
		    	if (oid.lastIndexOf(NAME_SPACE_SEPERATOR) != -1)
		    	{
		    		return oid.substring(oid.lastIndexOf(NAME_SPACE_SEPERATOR) + NAME_SPACE_SEPERATOR.length(), oid.length());
		    	}
		    }

		    return oid;
		}

}
