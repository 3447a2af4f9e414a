/*
 * JAXB binding for an errors root element that holds a list of error elements, bound straight to
 * the field. Code reads and adds entries through getError, which returns the same list the
 * unmarshaller fills.
 */
package hp.cloud.eprint.papi.base._1._3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: a list of error elements.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "error"
})
@XmlRootElement(name = "errors")
public class Errors {

    // required = true only shapes the schema and is not enforced by this class, so an empty list
    // is still accepted here.
    @XmlElement(required = true)
    protected List<Error> error;

    /**
     * Gets the value of the error property: the live list, created on first access.
     *
     */
    public List<Error> getError() {
        if (error == null) {
            error = new ArrayList<Error>();
        }
        return this.error;
    }

}
