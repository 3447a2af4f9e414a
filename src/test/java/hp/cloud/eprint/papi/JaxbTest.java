/*
 * Builds service documents with the two ObjectFactory instances, writes each to an XML string and
 * reads it back, then checks that the values survive the round trip. The documents covered are
 * health reports, errors whose details hold any-typed content, client details and tokens, along
 * with the XML element names that tokens use. Every test goes through write and read, which take
 * the factory only to pick a JAXBContext from its class, so a document must belong to that
 * factory's package. ServiceVersionInfo is checked through Java serialization instead of XML.
 */
package hp.cloud.eprint.papi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hp.cloud.eprint.papi.base._1._3.About;
import hp.cloud.eprint.papi.base._1._3.Error;
import hp.cloud.eprint.papi.base._1._3.Errors;
import hp.cloud.eprint.papi.base._1._3.HealthReport;
import hp.cloud.eprint.papi.base._1._3.Result;
import hp.cloud.eprint.papi.base._1._3.ServiceVersionInfo;
import hp.cloud.eprint.papi.services.puma._2._0.ClientDetail;
import hp.cloud.eprint.papi.services.puma._2._0.ClientDetails;
import hp.cloud.eprint.papi.services.puma._2._0.Token;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/** The service's XML documents written and read back through JAXBContext on each ObjectFactory. */
public class JaxbTest {

    /**
     * Each factory does two jobs: it builds the objects under test, and through write and read it
     * picks the JAXBContext that must know their classes.
     */
    private static final hp.cloud.eprint.papi.base._1._3.ObjectFactory BASE = new hp.cloud.eprint.papi.base._1._3.ObjectFactory();
    private static final hp.cloud.eprint.papi.services.puma._2._0.ObjectFactory PUMA = new hp.cloud.eprint.papi.services.puma._2._0.ObjectFactory();

    @Test
    public void healthReportKeepsItsTestAndResult() throws Exception {
        HealthReport report = BASE.createHealthReport();
        report.setServiceName("puma");
        report.setApiVersion("1.3");
        HealthReport.HealthTest test = BASE.createHealthReportHealthTest();
        // The description is set with two spaces and expected back with one, so this element's
        // round trip must collapse inner whitespace; a plain string type would keep both spaces
        // and fail the check.
        test.setDescription("database  reachable");
        test.setDurationMilliseconds(BigInteger.valueOf(12));
        test.setResult(Result.FAIL);
        report.getHealthTest().add(test);

        String xml = write(BASE, report);
        // The direct cast needs unmarshal to return the HealthReport itself rather than a
        // JAXBElement wrapper, so the type must be bound as a root element.
        HealthReport.HealthTest read = ((HealthReport) read(BASE, xml)).getHealthTest().get(0);
        assertEquals(Result.FAIL, read.getResult());
        assertEquals("database reachable", read.getDescription());
        assertEquals(BigInteger.valueOf(12), read.getDurationMilliseconds());
    }

    @Test
    public void errorsHoldTheirErrorsWithDetails() throws Exception {
        Errors errors = BASE.createErrors();
        for (String code : new String[] { "bad_request", "not_found" }) {
            Error error = BASE.createError();
            error.setServiceName("puma");
            error.setErrorCode(code);
            error.setHttpCode(BigInteger.valueOf(400));
            About about = BASE.createAbout();
            about.setServiceName("puma-" + code);
            error.setErrorDetails(BASE.createErrorErrorDetails());
            // Each error's details hold a named About followed by an About with no fields set, so
            // the size check below also proves that an empty element is not dropped.
            error.getErrorDetails().getAny().add(about);
            error.getErrorDetails().getAny().add(BASE.createAbout());
            errors.getError().add(error);
        }

        Errors read = (Errors) read(BASE, write(BASE, errors));
        assertEquals(2, read.getError().size());
        Error second = read.getError().get(1);
        assertEquals("not_found", second.getErrorCode());
        assertEquals(BigInteger.valueOf(400), second.getHttpCode());
        assertEquals(2, second.getErrorDetails().getAny().size());
        // The cast only works if the any content comes back as the bound About class, not as a DOM
        // element, which needs About to be known to this context.
        assertEquals("puma-not_found", ((About) second.getErrorDetails().getAny().get(0)).getServiceName());
        // Writing the first Error on its own, outside Errors, checks that a single error is also a
        // root element and reads back as Error.
        assertEquals("bad_request", ((Error) read(BASE, write(BASE, errors.getError().get(0)))).getErrorCode());
    }

    @Test
    public void clientDetailsAndTokenRoundTrip() throws Exception {
        ClientDetails details = PUMA.createClientDetails();
        details.setServiceName("puma");
        for (String id : new String[] { "c1", "c2" }) {
            ClientDetail detail = PUMA.createClientDetail();
            detail.setClientID(id);
            detail.setClientName("client " + id);
            detail.setAccessTokenExpirationValue(3600L);
            details.getClientDetail().add(detail);
        }
        ClientDetails readDetails = (ClientDetails) read(PUMA, write(PUMA, details));
        assertEquals(2, readDetails.getClientDetail().size());
        assertEquals("client c2", readDetails.getClientDetail().get(1).getClientName());
        assertEquals(Long.valueOf(3600), readDetails.getClientDetail().get(0).getAccessTokenExpirationValue());

        Token token = PUMA.createToken();
        token.setAccessToken("v1;abc");
        token.setTokenType("bearer");
        token.setExpiresIn(60L);
        String xml = write(PUMA, token);
        Token readToken = (Token) read(PUMA, xml);
        assertEquals("v1;abc", readToken.getAccessToken());
        assertEquals("bearer", readToken.getTokenType());
        assertEquals(Long.valueOf(60), readToken.getExpiresIn());
        // The XML element is access_token while the Java property is accessToken. The negative
        // check, whose message is the whole XML, fails if either the opening or the closing tag
        // uses the Java name.
        assertTrue(xml.contains("<access_token>v1;abc</access_token>"));
        assertFalse(xml, xml.contains("accessToken>"));
    }

    @Test
    public void serviceVersionInfoKeepsItsOwnValues() throws Exception {
        ServiceVersionInfo puma = new ServiceVersionInfo();
        puma.serviceName = "puma";
        // A second instance gets its own value and is then dropped. If serviceName were static,
        // puma.serviceName would now be print, serialization would skip the field, and
        // read.serviceName would also give print, so the check for puma would fail. The check also
        // needs the class to be Serializable.
        new ServiceVersionInfo().serviceName = "print";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(puma);
        ServiceVersionInfo read = (ServiceVersionInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("puma", read.serviceName);
    }

    private static String write(Object factory, Object document) throws Exception {
        StringWriter xml = new StringWriter();
        // JAXBContext.newInstance on an ObjectFactory class binds every class that factory
        // creates, and a new context is built on each call.
        JAXBContext.newInstance(factory.getClass()).createMarshaller().marshal(document, xml);
        return xml.toString();
    }

    private static Object read(Object factory, String xml) throws Exception {
        // Returns Object, so each caller casts to the root type it expects; a wrong cast fails
        // with ClassCastException.
        return JAXBContext.newInstance(factory.getClass()).createUnmarshaller().unmarshal(new StringReader(xml));
    }
}
