package hp.cloud.eprint.papi.base._1._3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the hp.cloud.eprint.papi.base._1._3 package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Empty namespace URI: these global elements are unqualified, matching the unqualified
     * children of the classes here.
     */
    private final static QName _ApiVersion_QNAME = new QName("", "apiVersion");
    private final static QName _ServiceRevision_QNAME = new QName("", "serviceRevision");
    private final static QName _ServiceBuildDate_QNAME = new QName("", "serviceBuildDate");
    private final static QName _RequestId_QNAME = new QName("", "requestId");
    /**
     * Declared here as a global element, though none of About, Error or HealthReport has a field
     * by this name.
     */
    private final static QName _ApiCompatibleVersion_QNAME = new QName("", "apiCompatibleVersion");
    private final static QName _ServiceName_QNAME = new QName("", "serviceName");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: hp.cloud.eprint.papi.base._1._3
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Error }
     * 
     */
    public Error createError() {
        // Inside this package the simple name Error means this class, hiding java.lang.Error.
        return new Error();
    }

    /**
     * Create an instance of {@link HealthReport }
     * 
     */
    public HealthReport createHealthReport() {
        return new HealthReport();
    }

    /**
     * Create an instance of {@link Errors }
     * 
     */
    public Errors createErrors() {
        return new Errors();
    }

    /**
     * Create an instance of {@link Error.ErrorDetails }
     * 
     */
    public Error.ErrorDetails createErrorErrorDetails() {
        return new Error.ErrorDetails();
    }

    /**
     * Create an instance of {@link About }
     * 
     */
    public About createAbout() {
        return new About();
    }

    /**
     * Create an instance of {@link HealthReport.HealthTest }
     * 
     */
    public HealthReport.HealthTest createHealthReportHealthTest() {
        return new HealthReport.HealthTest();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "apiVersion")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApiVersion(String value) {
        // A null scope makes this a global element declaration, not one tied to an enclosing type.
        return new JAXBElement<String>(_ApiVersion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "serviceRevision")
    public JAXBElement<String> createServiceRevision(String value) {
        return new JAXBElement<String>(_ServiceRevision_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "serviceBuildDate")
    public JAXBElement<XMLGregorianCalendar> createServiceBuildDate(XMLGregorianCalendar value) {
        // No adapter here: the calendar is written in xs:dateTime form with its own time zone
        // offset.
        return new JAXBElement<XMLGregorianCalendar>(_ServiceBuildDate_QNAME, XMLGregorianCalendar.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "requestId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createRequestId(String value) {
        return new JAXBElement<String>(_RequestId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "apiCompatibleVersion")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApiCompatibleVersion(String value) {
        return new JAXBElement<String>(_ApiCompatibleVersion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "serviceName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createServiceName(String value) {
        return new JAXBElement<String>(_ServiceName_QNAME, String.class, null, value);
    }

}
