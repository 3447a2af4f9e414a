package com.branetec.oauth2.utils;

import com.branetec.oauth2.model.OAuth2AccessToken;
import com.branetec.oauth2.utils.InvalidTokenException.TokenError;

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
	
	private static Map<String, PublicKey> publicKeys = new ConcurrentHashMap<String, PublicKey>();		
	
	private static AccessTokenUtils instance = null;
	
	private  AccessTokenUtils() throws InvalidTokenException {
		init();
	}
	
	public static AccessTokenUtils getInstance() throws InvalidTokenException {
		if (instance == null)
			instance = new AccessTokenUtils();
		return instance;
	}
	
	protected AccessTokenUtils(String version, PublicKey publicKey) throws InvalidTokenException {				
		publicKeys.put(version, publicKey);
	}
	private static BranetecPucValidator m_pucValidator = null; 
	public static final String NAME_SPACE_SEPERATOR = "-";

	public  OAuth2AccessToken validateAccessToken(String accesstoken) throws InvalidTokenException {
		return validateAccessToken(accesstoken, true);
	}
	
	public  OAuth2AccessToken validateAccessToken(String accesstoken, boolean validateExpiry) throws InvalidTokenException {
		
		TokenInformation t = null;
		if (accesstoken != null) {
			if (accesstoken.indexOf(OAuth2AccessToken.TOKEN_DELIMTER) == -1) {
				// HPC Token
				t = m_pucValidator.getTokenInformation(accesstoken);
				if (t == null) {
					throw new InvalidTokenException("Invalid Access token " + accesstoken, TokenError.INVALID_TOKEN);
				} else {
					accesstoken = t.getBranetecToken();
				}
				
			} 
		}
		
		
		if (accesstoken == null || accesstoken.isEmpty() || accesstoken.indexOf(OAuth2AccessToken.TOKEN_DELIMTER) == -1)
			throw new InvalidTokenException("Invalid Access token " + accesstoken, TokenError.INVALID_TOKEN);
		
		String[] tokenData = accesstoken.split(OAuth2AccessToken.TOKEN_DELIMTER);
		
		String version = tokenData[0];
		PublicKey publicKey = publicKeys.get(version);
		if (publicKey == null) {
			throw new InvalidTokenException("Unknown token version=" + version + " unable to find public key " + version + "_public.key", TokenError.INVALID_TOKEN);
		}
		OAuth2TokenDecoderImpl tokenDecoder = new OAuth2TokenDecoderImpl(publicKey);
		OAuth2AccessToken token = tokenDecoder.decodeAccessToken(accesstoken, validateExpiry);  

		
		if (t != null) {
			token.setHpcAid(t.getAid());
			token.setHpcApiVersion(t.getApiVersion());
			token.setHpcClientId(t.getClientId());
			token.setHpcScope(t.getScope());
			token.setHpcServiceName(t.getServiceName());
		}
		
		return token;
	}
	
	public void validateAccessTokenClientRoles(OAuth2AccessToken accessToken, List<String> clientRoles) throws InvalidTokenException {
				
        if (clientRoles != null && !clientRoles.isEmpty()) {
			 if (!accessToken.getClientRoles().containsAll(clientRoles)) {
				 throw new InvalidTokenException("Insuficient Access; " +
						 " Access token does not contain all required client roles to access this resources on this server", 
						 TokenError.INVALID_TOKEN);
			 }    		
		}
	}
	
	private void init() throws InvalidTokenException {
		
		String tokenVersionsSystemPath = System.getProperty("oauth-token-versions-path");
		
		String tokenVersionsPath = null;
		
		if (tokenVersionsSystemPath !=  null)  {
			tokenVersionsPath = tokenVersionsSystemPath;
		}else {			
				Properties properties = getProperties("com/branetec/oauth2/utils/oauth2-utils.properties");
				tokenVersionsPath = properties.getProperty("token-versions-path");
		
		}
		if (tokenVersionsPath == null) {
			throw new InvalidTokenException("Missing property token-versions-path in com/branetec/oauth2/utils/oauth2-utils.properties", TokenError.INVALID_PUBLIC_KEY);
		}
		
		try {
			File keysDirectory = new File(tokenVersionsPath);
			
			if (!keysDirectory.exists() || !keysDirectory.isDirectory()) {
				throw new InvalidTokenException("Public keys directory not found " + tokenVersionsPath, TokenError.INVALID_PUBLIC_KEY);
			}
			
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
				 return name.endsWith("_public.key");
			    }
			};			
			String[] keyFiles= keysDirectory.list(filter);
			if (keyFiles.length == 0) {
				throw new InvalidTokenException("No public keys were found in directory " + tokenVersionsPath, TokenError.INVALID_PUBLIC_KEY);
			}
			for (int i=0;i<keyFiles.length;i++) {
				String keyFile = keyFiles[i];	
				String keyPath = keysDirectory.getAbsolutePath() + File.separator + keyFile;
				PublicKey publicKey = PKIUtils.readPublicKeyFromFile(keyPath);
				String version = keyFile.substring(0, keyFile.indexOf("_public.key"));
				publicKeys.put(version, publicKey);
			}	
			PublicKey devPublicKey = PKIUtils.readPublicKeyFromString("30819f300d06092a864886f70d010101050003818d00308189028181009d84e260a0b8174aa6129bd5946528a4b66aba2ea2a6fc77886cb74292d6df45a969c37d897b4e6e3e66f93243cbf69b8a5e56da8325c5277c24ce93613d1c402f82f089286ac9565adc05c95acdc07221c33791e9ea7ab5fbd2be4c3560f8520ba8330960ce4dc023767b5c2dafd72c6c62430a727fc93b2c7fc420ca1ecb910203010001");
			publicKeys.put("dev_v1", devPublicKey);			
			m_pucValidator = BranetecPucValidator.getInstance(keysDirectory.getAbsolutePath() + "/puc-validate.crt");
		} catch (Exception e) {
			throw new InvalidTokenException("Unable to load public key from " + tokenVersionsPath, e, TokenError.INVALID_PUBLIC_KEY);
		}	
	}
	private static final Class<?> _class = AccessTokenUtils.class;
    /**
	 * Looks up a classpath resource, first under /resources and then at the root.
	 * 
	 * @param resourceName
	 * @return an open stream, or null if the resource is not found or cannot be opened
	 */
    private InputStream findResourceAsStream(String resourceName) {
		if(!resourceName.startsWith("/")){
			resourceName = "/"+resourceName;
		}
		URL ret = _class.getResource("/resources"+resourceName);
		if(ret == null){
			ret = _class.getResource(resourceName);
		}
		InputStream is = null;
		if(ret!=null){
			try{
				is = ret.openStream();
			}catch(IOException ex){
			}
		}
		return is;
	}
	
	private  Properties getProperties(String resourceName) throws InvalidTokenException {
		Properties properties = new Properties( );
		try {
			InputStream in = findResourceAsStream(resourceName);
			if(in ==null)
				throw new IOException("Failed to find "+resourceName);
			properties.load(in);
			return properties;
		} 
		catch (IOException e) {
			throw new InvalidTokenException("Unable to load properties "+resourceName,e,TokenError.UNKNOWN_ERROR);
		}
	}
	public static  String stripNameSpace(String oid)
	{
		if(oid != null)
		{
			try {
				oid = URLDecoder.decode(oid,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				//if error occurs, don't touch the oid, return as it is
			}
			if(oid.indexOf(NAME_SPACE_SEPERATOR) != -1)
				return oid.split(NAME_SPACE_SEPERATOR)[1];
		}
		return oid;
	}
}
