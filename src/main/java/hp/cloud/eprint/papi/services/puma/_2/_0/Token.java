package hp.cloud.eprint.papi.services.puma._2._0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for token complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType name="token"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="serviceName" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="apiVersion" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="access_token" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="token_type" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="refresh_token" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="scope" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="expires_in" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "token")
public class Token {
	
	/**
	 * Class-level PROPERTY access binds getter/setter pairs, not fields. The XML annotations
	 * therefore sit on getters, and each public pair counts as a property.
	 */
	protected String serviceName;
	protected String apiVersion;
	@Deprecated
    protected String accessToken;
	private String accessToken2;
	@Deprecated
    protected String tokenType;
	private String tokenType2;
	@Deprecated
    protected String refreshToken;
	private String refreshToken2;
	protected String scope;
	private Long expiresIn;

	/**
	 * serviceName and apiVersion are required and whitespace-collapsed on read. The getter carries
	 * the annotations, and the setter of the same name is called when unmarshalling.
	 */
	@XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String value) {
		this.serviceName = value;
	}

	@XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String value) {
		this.apiVersion = value;
	}

	/**
	 * The access, token type and refresh token accessors below read and write
	 * the same values as their *2 counterparts, and are not bound themselves.
	 */
	@XmlTransient
	public String getAccessToken() {
		return accessToken2;
	}
	public void setAccessToken(String value) {
		this.accessToken2 = value;
	}
	
	@XmlTransient
	public String getTokenType() {
		return tokenType2;
	}
	public void setTokenType(String value) {
		this.tokenType2 = value;
	}
	
	@XmlTransient
	public String getRefreshToken() {
		return refreshToken2;
	}
	public void setRefreshToken(String value) {
		this.refreshToken2 = value;
	}
	
	/**
	 * scope has no annotation, so its element name defaults to the property name.
	 */
	public String getScope() {
		return scope;
	}

	public void setScope(String value) {
		this.scope = value;
	}

	/**
	 * On the wire the element is access_token, backed by accessToken2. getAccessToken shares that
	 * field, so a value set under either name reads back from both.
	 */
	@XmlElement(name = "access_token", required = true)
	public String getAccessToken2() {
		return accessToken2;
	}

	public void setAccessToken2(String accessToken2) {
		this.accessToken2 = accessToken2;
	}

	@XmlElement(name = "token_type", required = true)
	public String getTokenType2() {
		return tokenType2;
	}

	public void setTokenType2(String tokenType2) {
		this.tokenType2 = tokenType2;
	}

	@XmlElement(name = "refresh_token")
	public String getRefreshToken2() {
		return refreshToken2;
	}

	public void setRefreshToken2(String refreshToken2) {
		this.refreshToken2 = refreshToken2;
	}

	/**
	 * expires_in is optional. As a Long it stays null when absent instead of becoming 0.
	 */
	@XmlElement(name = "expires_in")
	public Long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

}
