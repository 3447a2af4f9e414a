/*
 * Small static helpers: a blank-string test, conversion of epoch milliseconds to an XML calendar,
 * and a file check and a whole-file read that turn their failures into the unchecked
 * PucRuntimeException.
 */
package com.hp.swp.puc;

import com.hp.swp.puc.exception.PucRuntimeException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Helpers for the PUC classes.
 * 
 */
public class PucUtil {

    /**
     * @return - true if the string is null, empty or only whitespace
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Converts epoch milliseconds to a calendar, keeping the milliseconds, since the PUC signature
     * is verified over them.
     */
    public static XMLGregorianCalendar getXMLGregorianCalendar(long millis) {
        // The calendar takes the JVM's default time zone, so the same millis give the same instant
        // but may show a different offset on another host.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        try {
            // DatatypeFactory.newInstance looks up an implementation on every call; a failed
            // lookup is the only checked error here, and it is rethrown unchecked.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            throw new PucRuntimeException(e);
        }
    }

    /**
     * @throws PucRuntimeException if the file is missing or cannot be read
     */
    public static void checkForValidFile(File file) {
        if (!file.isFile() || !file.canRead()) {
            throw new PucRuntimeException("Unable to read file " + file);
        }
    }

    public static byte[] readBytesFromFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new PucRuntimeException(e);
        }
    }
}
