package hp.cloud.eprint.papi.services.puma._2._0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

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
 *         &lt;element name="serviceName" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="apiVersion" type="{http://www.w3.org/2001/XMLSchema}token"/&gt;
 *         &lt;element name="uid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="createdDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="endDate" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="scope" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="aid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="isRefreshToken" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="isSuperUser" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="branetecToken" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
    "serviceName",
    "apiVersion",
    "uid",
    "createdDate",
    "endDate",
    "clientId",
    "scope",
    "aid",
    "isRefreshToken",
    "isSuperUser",
    "branetecToken"
})
@XmlRootElement(name = "tokenInformation")
public class TokenInformation {

    // Field access takes element names from field names, not accessors. The field isRefreshToken
    // therefore maps to an isRefreshToken element even though its setter is setRefreshToken.
    // Renaming a field changes the XML and must be matched in propOrder.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serviceName;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String apiVersion;
    @XmlElement(required = true)
    protected String uid;
    // toString dereferences createdDate and endDate without a null check. If either is unset,
    // toString throws NullPointerException.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createdDate;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    @XmlElement(required = true)
    protected String clientId;
    @XmlElement(required = true)
    protected String scope;
    @XmlElement(required = false)
    protected String aid;
    // XmlTransient keeps the signature out of the XML entirely, and toString leaves it out as
    // well. It exists only in memory, through its accessors.
    @XmlTransient
    protected byte[] signature;
    // These booleans are primitives, so an absent element reads as false and cannot be told apart
    // from an explicit false. Primitives are also always written when marshalling, despite
    // required=false.
    @XmlElement(required = false)
    protected boolean isRefreshToken;
    @XmlElement(required = false)
    protected boolean isSuperUser;
    @XmlElement(required = false)
    protected String branetecToken;

    /**
     * Gets the value of the serviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the apiVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * Sets the value of the apiVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApiVersion(String value) {
        this.apiVersion = value;
    }

    /**
     * Gets the value of the uid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * Gets the value of the createdDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreatedDate() {
        return createdDate;
    }

    /**
     * Sets the value of the createdDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreatedDate(XMLGregorianCalendar value) {
        this.createdDate = value;
    }

    /**
     * Gets the value of the endDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the scope property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScope() {
        return scope;
    }

    /**
     * Sets the value of the scope property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScope(String value) {
        this.scope = value;
    }

    /**
     * Gets the AID property if it exists.
     * 
     */
    public String getAid() {
    	return (aid);
    }

    /**
     * Sets the AID property.
     * 
     */
    public void setAid(String aid) {
    	this.aid = aid;
    }
    
    /**
     * Gets the signature for this token
     */
    public byte[] getSignature() {
    	// Returns the same array that was set, not a copy, so changes made through either
    	// reference show in both.
    	return signature;
    }

    public void setSignature(byte[] signature) {
    	this.signature = signature;
    }

    /**
     * Gets the refresh token property
     */
    public boolean isRefreshToken() {
		return isRefreshToken;
	}

	public void setRefreshToken(boolean isRefreshToken) {
		this.isRefreshToken = isRefreshToken;
	}
	
	/**
     * Gets the Branetec token information 
     * 
     */
    public String getBranetecToken() {
    	return (branetecToken);
    }

    /**
     * Sets the Branetec token information
     * 
     */
    public void setBranetecToken(String value) {
    	this.branetecToken = value;
    }
	
	/**
     * Gets the superuser property if it exists.
     * Default is false.
     */
    public boolean isSuperUser() {
		return isSuperUser;
	}

	public void setSuperUser(boolean isSuperUser) {
		this.isSuperUser = isSuperUser;
	}

	/**
     * Builds a colon-separated string of the token fields.
     * 
     */
    @Override
    public String toString() {
    	// Joins nine values in a fixed order with single colons and no trailing separator: uid,
    	// aid, clientId, createdDate and endDate as epoch millis, scope, isRefreshToken,
    	// isSuperUser, branetecToken. Example: uid "u1", clientId "c1", dates at 1000 and 2000 ms,
    	// scope "read", true, false, and no aid or Branetec token give
    	// "u1:null:c1:1000:2000:read:true:false:null".
    	String SEPARATOR = ":";
    	StringBuilder pucData = new StringBuilder();
    	// Values are appended without escaping, so a colon inside any value adds another field
    	// boundary.
    	pucData.append(uid).append(SEPARATOR);
    	// A null aid is appended as the text "null", not as an empty field.
    	pucData.append(aid).append(SEPARATOR);
    	pucData.append(clientId).append(SEPARATOR);    	
    	// toGregorianCalendar falls back to the JVM default time zone when the value has none. The
    	// millis for an unzoned date therefore depend on where this runs.
    	pucData.append(createdDate.toGregorianCalendar().getTimeInMillis()).append(SEPARATOR);    	
    	pucData.append(endDate.toGregorianCalendar().getTimeInMillis()).append(SEPARATOR);
    	pucData.append(scope).append(SEPARATOR);
    	pucData.append(isRefreshToken).append(SEPARATOR);
    	pucData.append(isSuperUser).append(SEPARATOR);
    	// The last value has no separator after it, so the result holds eight colons when no value
    	// contains one.
    	pucData.append(branetecToken);
    	return (pucData.toString());
    }
	
}
