package hp.cloud.eprint.papi.base._1._3;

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
 *         &lt;element name="sourceRevision" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="stackName" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="databaseSchema" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="buildTag" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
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
    "sourceRevision",
    "stackName",
    "databaseSchema",
    "buildTag"
})
@XmlRootElement(name = "about")
public class About {

    // With field access these annotations, not the getters, drive binding, and the element order
    // comes from propOrder above. Required by the schema. CollapsedStringAdapter trims and
    // collapses whitespace runs on unmarshal, e.g. "  1.3   beta " becomes "1.3 beta", and writes
    // the value unchanged on marshal.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serviceName;
    // Required by the schema and collapsed the same way as serviceName.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String apiVersion;
    // A plain xs:string with no adapter, so whitespace is kept exactly as received.
    protected String serviceRevision;
    // Maps xs:dateTime, and the calendar keeps whatever time zone offset the XML carried, or none.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar serviceBuildDate;
    // This and the token fields below are optional: an absent element leaves the field null and
    // nothing is written for it on marshal. Whitespace is collapsed on unmarshal only.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String sourceRevision;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String stackName;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String databaseSchema;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String buildTag;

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
        // Null until set or unmarshalled, even though the schema requires the element.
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
     * Gets the value of the sourceRevision property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSourceRevision() {
        return sourceRevision;
    }

    /**
     * Sets the value of the sourceRevision property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSourceRevision(String value) {
        this.sourceRevision = value;
    }

    /**
     * Gets the value of the stackName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStackName() {
        return stackName;
    }

    /**
     * Sets the value of the stackName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStackName(String value) {
        this.stackName = value;
    }

    /**
     * Gets the value of the databaseSchema property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDatabaseSchema() {
        return databaseSchema;
    }

    /**
     * Sets the value of the databaseSchema property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDatabaseSchema(String value) {
        this.databaseSchema = value;
    }

    /**
     * Gets the value of the buildTag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildTag() {
        return buildTag;
    }

    /**
     * Sets the value of the buildTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildTag(String value) {
        this.buildTag = value;
    }

}
