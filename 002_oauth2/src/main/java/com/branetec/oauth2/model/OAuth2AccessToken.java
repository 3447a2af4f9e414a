package com.branetec.oauth2.model;

import com.branetec.oauth2.utils.AccessTokenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuth2AccessToken {
	
	public static final String CLIENT_CREDENTIALS_FLOW = "CLIENT_CREDENTIALS";
	public static final String PASSWORD_CREDENTIALS_FLOW = "PASSWORD_CREDENTIALS";
	public static final String TIME_STAMP = "ts";
	public static final String USER_ID = "uid";
	public static final String REP_ID = "rid";
	public static final String CLIENT_ID = "cid";
	public static final String PARTNER_ID = "pid";
	public static final String CLIENT_ROLES = "croles";
	public static final String REP_ROLES = "rroles";
	public static final String COBRAND = "cobrand";
	public static final String VERSION = "v";
	public static final String FLOW = "flow";
	public static final String CONTEXT = "context";
	
	public static final String TOKEN_DELIMTER = ";";
	
	private String type = "ACCESS_TOKEN";
	
	private String version;
	private String clientId;
	private String userId;
	private String partnerId;
	private long timeStamp;
	private List<String> m_clientRoles;
	private String cobrand;
	private String context;	
	private JSONObject json;
	private String m_repId;
	private Set<String> m_repRoleList;
	
	private String hpcAid;
	private String hpcClientId;
	private String hpcApiVersion;
	private String hpcScope;
	private String hpcServiceName;
	
	private String tokenFlow;
	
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
	
	public OAuth2AccessToken() {
		
	}

	public OAuth2AccessToken(JSONObject tokenJSON) throws JSONException {		
		this.clientId = tokenJSON.getString(OAuth2AccessToken.CLIENT_ID);
		if (tokenJSON.has(USER_ID)) {
			userId = AccessTokenUtils.stripNameSpace(tokenJSON.getString(USER_ID));
		}
		
		if (tokenJSON.has(PARTNER_ID)) {
			partnerId = tokenJSON.getString(PARTNER_ID);
		}	
		
		List<String> roles = new ArrayList<String>();
		if (tokenJSON.has(OAuth2AccessToken.CLIENT_ROLES)) {
			String rolesData = tokenJSON.getString(OAuth2AccessToken.CLIENT_ROLES);
			String[] list = rolesData.split(",");
			for (int i=0;i< list.length;i++) {
				roles.add(list[i]);
			}
		}
		m_clientRoles = roles;
		
		this.timeStamp = tokenJSON.getLong(OAuth2AccessToken.TIME_STAMP);
		if (tokenJSON.has(OAuth2AccessToken.COBRAND)) {
			this.cobrand = tokenJSON.getString(OAuth2AccessToken.COBRAND);
		}
		if (tokenJSON.has(OAuth2AccessToken.CONTEXT)){
			this.context = tokenJSON.getString(OAuth2AccessToken.CONTEXT);
		}
		if (tokenJSON.has(OAuth2AccessToken.VERSION)){
			this.version = tokenJSON.getString(OAuth2AccessToken.VERSION);
		}	
		if (tokenJSON.has(OAuth2AccessToken.REP_ID)) {
			m_repId = tokenJSON.getString(OAuth2AccessToken.REP_ID);
		}
		if (tokenJSON.has(OAuth2AccessToken.REP_ROLES)) {
			Set<String> repRoles = new HashSet<String>();
			String rolesData = tokenJSON.getString(OAuth2AccessToken.REP_ROLES);
			String[] list = rolesData.split(",");
			for (int i=0;i< list.length;i++) {
				repRoles.add(list[i]);
			}
			m_repRoleList = repRoles;
		}		
	
		this.json = tokenJSON;	

		if(this.userId != null) {
			this.tokenFlow = PASSWORD_CREDENTIALS_FLOW;
		} else {
			this.tokenFlow = CLIENT_CREDENTIALS_FLOW;
		}
		
		
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}


	public long getTimeStamp() {
		return timeStamp;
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

	public boolean isExpired() {
		Date accessTokenExpirationTime = new Date(this.getTimeStamp());
		Date currentTime = new Date(System.currentTimeMillis());
	
		if (currentTime.after(accessTokenExpirationTime))
			return true;
		else
			return false;		
	}
	
	public JSONObject getTokenJson() {
		return json;
	}
	
	public String getAccessTokenFlow() {		
		if(this.tokenFlow == null) {
			if(this.userId != null) {
				this.tokenFlow = PASSWORD_CREDENTIALS_FLOW;
			} else {
				this.tokenFlow = CLIENT_CREDENTIALS_FLOW;
			}
		}
		return this.tokenFlow;
	}
	
	public String toString() {
		return getTokenJson().toString();
	}
	
	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	
	
	
	
}
