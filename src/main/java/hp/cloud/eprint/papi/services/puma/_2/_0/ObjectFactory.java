package hp.cloud.eprint.papi.services.puma._2._0;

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
 * generated in the generated package. 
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
     * The empty namespace URI makes these elements unqualified, matching the no-namespace schema.
     * A QName with any other URI would not match these elements.
     */
    private final static QName _ApiVersion_QNAME = new QName("", "apiVersion");
    private final static QName _ServiceRevision_QNAME = new QName("", "serviceRevision");
    private final static QName _ServiceBuildDate_QNAME = new QName("", "serviceBuildDate");
    private final static QName _RequestId_QNAME = new QName("", "requestId");
    private final static QName _ApiCompatibleVersion_QNAME = new QName("", "apiCompatibleVersion");
    private final static QName _ServiceName_QNAME = new QName("", "serviceName");
 
    public ObjectFactory() {
	
    }

    public ClientDetails createClientDetails() {
        return new ClientDetails();
    }

    public ClientDetail createClientDetail() {
        return new ClientDetail();
    }

    public Token createToken() {
        return new Token();
    }

    public TokenInformation createTokenInformation() {
        return new TokenInformation();
    }

    @XmlElementDecl(namespace = "", name = "apiVersion")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApiVersion(String value) {
        // The null scope marks a global element declaration. Wrapping lets a bare String be
        // marshalled as its own apiVersion element.
        return new JAXBElement<String>(_ApiVersion_QNAME, String.class, null, value);
    }

    /**
     * serviceRevision is a plain string with no adapter, so its whitespace is kept as read.
     */
    @XmlElementDecl(namespace = "", name = "serviceRevision")
    public JAXBElement<String> createServiceRevision(String value) {
        return new JAXBElement<String>(_ServiceRevision_QNAME, String.class, null, value);
    }

    /**
     * serviceBuildDate is xs:dateTime and has no whitespace adapter, unlike the token-typed
     * elements.
     */
    @XmlElementDecl(namespace = "", name = "serviceBuildDate")
    public JAXBElement<XMLGregorianCalendar> createServiceBuildDate(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ServiceBuildDate_QNAME, XMLGregorianCalendar.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "requestId")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createRequestId(String value) {
        return new JAXBElement<String>(_RequestId_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "apiCompatibleVersion")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApiCompatibleVersion(String value) {
        return new JAXBElement<String>(_ApiCompatibleVersion_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "serviceName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createServiceName(String value) {
        return new JAXBElement<String>(_ServiceName_QNAME, String.class, null, value);
    }
}
