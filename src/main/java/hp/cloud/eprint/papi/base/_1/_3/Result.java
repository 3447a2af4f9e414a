/*
 * Pass or fail outcome bound by JAXB to the result type; the constant names are the XML values.
 */
package hp.cloud.eprint.papi.base._1._3;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for result, the outcome of a health test.
 *
 */
@XmlType(name = "result")
@XmlEnum
public enum Result {

    PASS,
    FAIL;

}
