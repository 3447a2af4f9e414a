package hp.cloud.eprint.papi.services.puma._2._0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.</p>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="clientID" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="grantTypes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="redirectURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="clientState" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="accessTokenExpirationValue" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *         &lt;element name="refreshTokenExpirationValue" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientID",
    "clientName",
    "grantTypes",
    "redirectURL",
    "clientState",
    "accessTokenExpirationValue",
    "refreshTokenExpirationValue"
})
@XmlRootElement(name = "clientDetail")
public class ClientDetail {

    // Field access makes JAXB read and write these fields directly and use their names as element
    // names. Each name must appear exactly in propOrder above, so renaming a field without
    // updating propOrder makes JAXBContext creation fail. clientID is one of the two mandatory
    // elements in the schema.
    @XmlElement(required = true)
    protected String clientID;
    // clientName is the other mandatory element. Elements are written as clientID, clientName,
    // then the optional ones, in propOrder sequence.
    @XmlElement(required = true)
    protected String clientName;
    // The remaining five elements are optional (minOccurs 0). An absent element leaves its field
    // null, and a null field is left out when marshalling.
    protected String grantTypes;
    protected String redirectURL;
    protected String clientState;
    // Long rather than long, so a missing expiration stays null and can be told apart from an
    // explicit 0.
    protected Long accessTokenExpirationValue;
    protected Long refreshTokenExpirationValue;

    /**
     * Gets the value of the clientID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientID() {
        return clientID;
    }

    /**
     * Sets the value of the clientID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientID(String value) {
        this.clientID = value;
    }

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientName(String value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the grantTypes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGrantTypes() {
        return grantTypes;
    }

    /**
     * Sets the value of the grantTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGrantTypes(String value) {
        this.grantTypes = value;
    }

    /**
     * Gets the value of the redirectURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRedirectURL() {
        return redirectURL;
    }

    /**
     * Sets the value of the redirectURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRedirectURL(String value) {
        this.redirectURL = value;
    }

    /**
     * Gets the value of the clientState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientState() {
        return clientState;
    }

    /**
     * Sets the value of the clientState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientState(String value) {
        this.clientState = value;
    }

    /**
     * Gets the value of the accessTokenExpirationValue property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getAccessTokenExpirationValue() {
        return accessTokenExpirationValue;
    }

    /**
     * Sets the value of the accessTokenExpirationValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setAccessTokenExpirationValue(Long value) {
        this.accessTokenExpirationValue = value;
    }

    /**
     * Gets the value of the refreshTokenExpirationValue property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRefreshTokenExpirationValue() {
        return refreshTokenExpirationValue;
    }

    /**
     * Sets the value of the refreshTokenExpirationValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRefreshTokenExpirationValue(Long value) {
        this.refreshTokenExpirationValue = value;
    }

}
