/*
 * Holds the claims decoded from a signed access token and exposes them as a `Principal`. The JSON
 * constructor reads the short keys named by the constants (`cid`, `uid`, `ts`, `croles`, …) into
 * fields and keeps the source `JSONObject`. `isExpired` uses `ts` as the expiry instant. The flow
 * is derived from whether a user id is present. The no-arg constructor plus setters build a token
 * without JSON, and the `hpc*` fields are only filled in afterwards by `AccessTokenUtils` when the
 * token came wrapped in a PUC.
 */
package com.branetec.oauth2.model;

import com.branetec.oauth2.utils.AccessTokenUtils;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuth2AccessToken implements Principal  {
	public static final String CLIENT_CREDENTIALS_FLOW	=	"CLIENT_CREDENTIALS";
	public static final String PASSWORD_CREDENTIALS_FLOW	=	"PASSWORD_CREDENTIALS";
	// fields of the AccessToken
	public static final String TIME_STAMP	=	"ts";
	public static final String USER_ID				=	"uid";
	public static final String REP_ID					=	"rid";
	public static final String CLIENT_ID			=	"cid";
	public static final String PARTNER_ID			=	"pid";
	public static final String CLIENT_ROLES =	"croles";
	public static final String REP_ROLES = "rroles";
	public static final String SOURCE_GROUP = "sg";
	public static final String COBRAND				=	"cobrand";
	public static final String VERSION				=	"v";
	public static final String DATA_CENTER		=	"dc";
	public static final String FLOW						=	"flow";
	public static final String CONTEXT					=	"context";
	/**
	 * Separates the version prefix from the encrypted payload in a serialized token, e.g.
	 * "v2;payload"; `AccessTokenUtils` treats any token string lacking it as a PUC instead.
	 */
	public static final String TOKEN_DELIMTER	=	";";

	/**
	 * Fixed at "ACCESS_TOKEN"; there is no setter.
	 */
	private String type	=	"ACCESS_TOKEN";
	private String version;
	private String clientId;
	private String userId;                 // user id from the token's uid field with its namespace prefix stripped
	private String namespaceUserId;		// user id as it appears in the token's uid field, including the namespace
	private String partnerId;
	/**
	 * Milliseconds since the epoch; `isExpired` compares it with the current clock, so it acts as
	 * the expiry instant.
	 */
	private long timeStamp;
	/**
	 * Never null after the JSON constructor (an empty list when `croles` is absent), but null for
	 * a no-arg token until `setClientRoles` is called.
	 */
	private List<String> m_clientRoles;
	private String cobrand;
	private String context;
	private String dataCenter;
	/**
	 * Only the JSON constructor assigns this, so `toString` and `getName` rely on a token built
	 * that way.
	 */
	private JSONObject json;
	private String m_repId;
	private String m_sourceGroup;
	/**
	 * Stays null when the token JSON has no `rroles` key, unlike the client roles list.
	 */
	private Set<String> m_repRoleList;
	/**
	 * This and the next four `hpc` fields are copied from the PUC's `TokenInformation` by
	 * `AccessTokenUtils.validateAccessToken`, and only when the incoming token was a PUC.
	 */
	private String hpcAid;
	private String hpcClientId;
	private String hpcApiVersion;
	private String hpcScope;
	private String hpcServiceName;

	/**
	 * Either `PASSWORD_CREDENTIALS_FLOW` or `CLIENT_CREDENTIALS_FLOW` once derived; `setTokenFlow`
	 * can overwrite it with any string.
	 */
	private String tokenFlow;

	public void setDataCenter(String dataCenter)
	{
		this.dataCenter = dataCenter;
	}

	public String getDataCenter()
	{
		return this.dataCenter;
	}

	public String getNamespaceUserId() {
		return namespaceUserId;
	}

	public void setSourceGroup(String sourceGroup) {
	    m_sourceGroup = sourceGroup;
  }

  public String getSourceGroup() {
    return m_sourceGroup;
  }

	public void setRepId(String rid) {
	    m_repId = rid;
	}

  public String getRepId() {
    return m_repId;
  }

  public Set<String> getRepRoles() {
    return m_repRoleList;
  }

  public void setRepRoles(Set<String> roles) {
    m_repRoleList = roles;
  }

  public String getHpcAid() {
		return hpcAid;
	}

	public void setHpcAid(String hpcAid) {
		this.hpcAid = hpcAid;
	}

	public String getHpcClientId() {
		return hpcClientId;
	}

	public void setHpcClientId(String hpcClientId) {
		this.hpcClientId = hpcClientId;
	}

	public String getHpcApiVersion() {
		return hpcApiVersion;
	}

	public void setHpcApiVersion(String hpcApiVersion) {
		this.hpcApiVersion = hpcApiVersion;
	}

	public String getHpcScope() {
		return hpcScope;
	}

	public void setHpcScope(String hpcScope) {
		this.hpcScope = hpcScope;
	}

	public String getHpcServiceName() {
		return hpcServiceName;
	}

	public void setHpcServiceName(String hpcServiceName) {
		this.hpcServiceName = hpcServiceName;
	}

  public void setTokenFlow(String flow) {
      tokenFlow = flow;
  }
  /**
	 * constructor
	 */
	public OAuth2AccessToken() {
	}

	/**
	 * Only `cid` and `ts` are required: `getString` and `getLong` throw `JSONException` when they
	 * are missing, and the decoder turns that into `INVALID_TOKEN`. Every other key is optional
	 * and leaves its field at its prior value when absent.
	 */
	public OAuth2AccessToken(JSONObject tokenJSON) throws JSONException {
		this.clientId = tokenJSON.getString(CLIENT_ID);
		if (tokenJSON.has(USER_ID)) {
			this.namespaceUserId = tokenJSON.getString(USER_ID);
			// The namespaced form is kept as-is while the stripped form goes to `userId`; e.g. uid
			// "ns-123" gives namespaceUserId "ns-123" and userId "123".
			this.userId = AccessTokenUtils.stripNameSpace(tokenJSON.getString(USER_ID));
		}
		
		if ( tokenJSON.has(PARTNER_ID)) {
			this.partnerId = tokenJSON.getString(PARTNER_ID);
		}
		
		List<String> roles = new ArrayList<String>();
		if(tokenJSON.has(CLIENT_ROLES)) {
			// Roles are comma-separated, e.g. "read,write" yields [read, write]; an empty string
			// yields a single empty role, since `split` returns one empty element.
			String[] rolesData = tokenJSON.getString(CLIENT_ROLES).split(",");
			for (int i=0; i < rolesData.length; i++) {
				roles.add(rolesData[i]);
			}
		}
		m_clientRoles = roles;
	
		this.timeStamp = tokenJSON.getLong(TIME_STAMP);
		if (tokenJSON.has(OAuth2AccessToken.COBRAND)) {
			this.cobrand = tokenJSON.getString(OAuth2AccessToken.COBRAND);
		}
		if (tokenJSON.has(OAuth2AccessToken.CONTEXT)) {
			this.context = tokenJSON.getString(OAuth2AccessToken.CONTEXT);
		}
		if (tokenJSON.has(OAuth2AccessToken.VERSION)) {
			this.version = tokenJSON.getString(OAuth2AccessToken.VERSION);	
		}
		
		if (tokenJSON.has(OAuth2AccessToken.REP_ID)) {
			this.m_repId = tokenJSON.getString(OAuth2AccessToken.REP_ID);
		}
		
		if (tokenJSON.has(DATA_CENTER)) {
			this.dataCenter = tokenJSON.getString(DATA_CENTER);
		}

    if (tokenJSON.has(REP_ROLES)) {
      // A `HashSet`, so duplicate rep roles collapse, whereas duplicate client roles stay in their
      // list.
      Set<String> repRoles = new HashSet<String>();
      String[] rolesData = tokenJSON.getString(REP_ROLES).split(",");
      for (int i=0; i < rolesData.length; i++) {
          repRoles.add(rolesData[i]);
      }
      this.m_repRoleList = repRoles;
    }

    if (tokenJSON.has(SOURCE_GROUP)) {
      this.m_sourceGroup = tokenJSON.getString(SOURCE_GROUP);
    }

		this.json = tokenJSON;

    // The flow is inferred rather than read from the JSON: a present `uid` means the password
    // flow, otherwise client credentials.
    if (this.userId != null)
      this.tokenFlow = PASSWORD_CREDENTIALS_FLOW;
    else
      this.tokenFlow = CLIENT_CREDENTIALS_FLOW;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getClientId() {
		return this.clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getTimeStamp() {
		return this.timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getType() {
		return type;
	}

	public List<String> getClientRoles() {
		return m_clientRoles;
	}

	public void setClientRoles(List<String> clientRoles) {
		m_clientRoles = clientRoles;
	}

	public String getCobrand() {
		return cobrand;
	}

	public void setCobrand(String cobrand) {
		this.cobrand = cobrand;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	/**
	 * check if an access token has expired
	 */
	public boolean isExpired() {
		// With ts=1000 and now=2000 the token is expired; at exactly now=1000 it is not, since
		// `after` is strict.
		Date accessTokenExpirationTime = new Date(this.getTimeStamp());
		Date currentTime = new Date(System.currentTimeMillis());
		return currentTime.after(accessTokenExpirationTime);
	}


	public JSONObject getTokenJson() {
		return json;
	}

	public String getAccessTokenFlow() {
		// Tokens made with the no-arg constructor have no flow yet, so it is derived lazily here
		// from `userId` with the same rule the JSON constructor uses and then cached.
		if (this.tokenFlow == null) {

			if (this.userId != null)
				this.tokenFlow = PASSWORD_CREDENTIALS_FLOW;
			else
				this.tokenFlow = CLIENT_CREDENTIALS_FLOW;
		}
		return this.tokenFlow;
	}

	@Override
	public String toString()
	{
		// Renders the raw claim JSON, not the parsed fields.
		return getTokenJson().toString();
	}

	public String getPartnerId() {
		return this.partnerId;
	}

	public String toString(boolean includeAll) {

    // Dumps every field, including the full JSON, for diagnostics.
    return "OAuth2AccessToken [type=" + type + ", version=" + version + ", clientId=" + clientId + ", userId="
        + userId + ", namespaceUserId=" + namespaceUserId + ", partnerId=" + partnerId + ", timeStamp=" + timeStamp
        + ", m_clientRoles=" + m_clientRoles + ", cobrand=" + cobrand + ", context=" + context + ", json=" + json
        + ", m_repId=" + m_repId + ", m_sourceGroup=" + m_sourceGroup + ", m_repRoleList=" + m_repRoleList
        + ", hpcAid=" + hpcAid + ", hpcClientId=" + hpcClientId + ", hpcApiVersion=" + hpcApiVersion + ", hpcScope="
        + hpcScope + ", hpcServiceName=" + hpcServiceName + ", tokenFlow=" + tokenFlow + "]";
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	@Override
	public String getName() {
		// Uses the claim JSON text as the principal name.
		return toString();
	}
}
