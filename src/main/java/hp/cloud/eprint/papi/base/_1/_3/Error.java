package hp.cloud.eprint.papi.base._1._3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serviceName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="apiVersion" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="requestId" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="serviceRevision" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serviceBuildDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="httpCode" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
 *         &lt;element name="errorCode" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="errorDescription" type="{http://www.w3.org/2001/XMLSchema}normalizedString" minOccurs="0"/>
 *         &lt;element name="errorLink" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *         &lt;element name="errorDetails" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serviceName",
    "apiVersion",
    "requestId",
    "serviceRevision",
    "serviceBuildDate",
    "httpCode",
    "errorCode",
    "errorDescription",
    "errorLink",
    "errorDetails"
})
@XmlRootElement(name = "error")
public class Error {

    // With field access these annotations drive binding, and the element order comes from
    // propOrder above. Required by the schema, with whitespace trimmed and collapsed on unmarshal.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serviceName;
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String apiVersion;
    // Required by the schema like serviceName and apiVersion; the remaining fields are optional
    // and stay null when absent.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String requestId;
    // A plain xs:string, so whitespace is kept exactly as received.
    protected String serviceRevision;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar serviceBuildDate;
    // BigInteger holds xs:positiveInteger with no size limit. The setter does not check that the
    // value is above zero, so callers keep it at 1 or more.
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger httpCode;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String errorCode;
    // NormalizedStringAdapter turns tabs and line breaks into spaces on unmarshal but keeps runs
    // of spaces. So "a\tb  c" becomes "a b  c", where the token fields would give "a b c".
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    @XmlSchemaType(name = "normalizedString")
    protected String errorDescription;
    // xs:anyURI is held as a plain String; its form is not checked here.
    @XmlSchemaType(name = "anyURI")
    protected String errorLink;
    // Wrapper for the open-content details; null when the element is absent.
    protected Error.ErrorDetails errorDetails;

    /**
     * Gets the value of the serviceName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceName() {
        // Null until set or unmarshalled, even though the schema requires the element.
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
     * Gets the value of the requestId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRequestId() {
        // Null until set or unmarshalled, even though the schema requires the element.
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    /**
     * Gets the value of the serviceRevision property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getServiceRevision() {
        return serviceRevision;
    }

    /**
     * Sets the value of the serviceRevision property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setServiceRevision(String value) {
        this.serviceRevision = value;
    }

    /**
     * Gets the value of the serviceBuildDate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getServiceBuildDate() {
        return serviceBuildDate;
    }

    /**
     * Sets the value of the serviceBuildDate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setServiceBuildDate(XMLGregorianCalendar value) {
        this.serviceBuildDate = value;
    }

    /**
     * Gets the value of the httpCode property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getHttpCode() {
        return httpCode;
    }

    /**
     * Sets the value of the httpCode property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setHttpCode(BigInteger value) {
        // Accepts any BigInteger, including zero, negatives and null; callers keep it positive.
        this.httpCode = value;
    }

    /**
     * Gets the value of the errorCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the errorDescription property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Sets the value of the errorDescription property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorDescription(String value) {
        this.errorDescription = value;
    }

    /**
     * Gets the value of the errorLink property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorLink() {
        return errorLink;
    }

    /**
     * Sets the value of the errorLink property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorLink(String value) {
        this.errorLink = value;
    }

    /**
     * Gets the value of the errorDetails property.
     *
     * @return
     *     possible object is
     *     {@link Error.ErrorDetails }
     *
     */
    public Error.ErrorDetails getErrorDetails() {
        return errorDetails;
    }

    /**
     * Sets the value of the errorDetails property.
     *
     * @param value
     *     allowed object is
     *     {@link Error.ErrorDetails }
     *
     */
    public void setErrorDetails(Error.ErrorDetails value) {
        this.errorDetails = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class ErrorDetails {

        // With lax = true, a child element known to the JAXB context unmarshals to its bound
        // object, and an unknown one stays a DOM Element.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        /**
         * Gets the value of the any property: the live list of the child elements.
         *
         * @return
         *     possible object is
         *     {@link List }
         *
         */
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return any;
        }

        /**
         * Sets the value of the any property.
         *
         * @param value
         *     allowed object is
         *     {@link List }
         *
         */
        public void setAny(List<Object> value) {
            // Give bound objects or DOM Elements so the marshaller can write them.
            this.any = value;
        }

    }
}
