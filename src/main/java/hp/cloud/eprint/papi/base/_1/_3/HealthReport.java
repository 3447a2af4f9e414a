package hp.cloud.eprint.papi.base._1._3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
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
 *         &lt;element name="serviceRevision" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="serviceBuildDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="healthTest" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="serviceShortName" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *                   &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *                   &lt;element name="durationMilliseconds" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger"/>
 *                   &lt;element name="result" type="result"/>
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
    "serviceRevision",
    "serviceBuildDate",
    "healthTest"
})
@XmlRootElement(name = "healthReport")
public class HealthReport {

    // With field access these annotations drive binding, and the element order comes from
    // propOrder above. Required by the schema, with whitespace trimmed and collapsed on unmarshal.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serviceName;
    // Required by the schema, with whitespace collapsed the same way.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String apiVersion;
    // A plain xs:string, so whitespace is kept exactly as received.
    protected String serviceRevision;
    // Maps xs:dateTime and keeps the time zone offset given in the XML, if any.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar serviceBuildDate;
    // No setter: the list is only reached through getHealthTest. It stays null until first asked
    // for or unmarshalled.
    protected List<HealthReport.HealthTest> healthTest;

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
     * Gets the value of the healthTest property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the healthTest property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHealthTest().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HealthReport.HealthTest }
     *
     *
     */
    public List<HealthReport.HealthTest> getHealthTest() {
        // Created on first access so callers never get null. An empty list and a null one both
        // marshal to no healthTest elements.
        if (healthTest == null) {
            healthTest = new ArrayList<HealthReport.HealthTest>();
        }
        return this.healthTest;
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
     *         &lt;element name="serviceShortName" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
     *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}token"/>
     *         &lt;element name="durationMilliseconds" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger"/>
     *         &lt;element name="result" type="result"/>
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
        "serviceShortName",
        "description",
        "durationMilliseconds",
        "result"
    })
    public static class HealthTest {

        // The only optional element of a test; it stays null when absent, and whitespace is
        // collapsed on unmarshal.
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String serviceShortName;
        // Required by the schema, with whitespace trimmed and collapsed on unmarshal.
        @XmlElement(required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String description;
        // xs:nonNegativeInteger, so zero is valid. The setter does not reject negatives, so
        // callers keep the value at 0 or more.
        @XmlElement(required = true)
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger durationMilliseconds;
        // Required by the schema, while the setter accepts null, so callers must set it before
        // marshalling.
        @XmlElement(required = true)
        protected Result result;

        /**
         * Gets the value of the serviceShortName property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getServiceShortName() {
            return serviceShortName;
        }

        /**
         * Sets the value of the serviceShortName property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setServiceShortName(String value) {
            this.serviceShortName = value;
        }

        /**
         * Gets the value of the description property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDescription() {
            // Null until set or unmarshalled, even though the schema requires the element.
            return description;
        }

        /**
         * Sets the value of the description property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Gets the value of the durationMilliseconds property.
         *
         * @return
         *     possible object is
         *     {@link BigInteger }
         *
         */
        public BigInteger getDurationMilliseconds() {
            return durationMilliseconds;
        }

        /**
         * Sets the value of the durationMilliseconds property.
         *
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *
         */
        public void setDurationMilliseconds(BigInteger value) {
            // Accepts any BigInteger, including negatives and null.
            this.durationMilliseconds = value;
        }

        /**
         * Gets the value of the result property.
         *
         * @return
         *     possible object is
         *     {@link Result }
         *
         */
        public Result getResult() {
            return result;
        }

        /**
         * Sets the value of the result property.
         *
         * @param value
         *     allowed object is
         *     {@link Result }
         *
         */
        public void setResult(Result value) {
            // Accepts null, so the required result element depends on the caller setting it.
            this.result = value;
        }

    }
}
