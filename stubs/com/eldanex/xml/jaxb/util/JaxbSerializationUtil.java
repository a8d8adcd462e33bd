/*
 * Stand-in for the DAM server's SDK (not the real server): XML (de)serialization, handed on to
 * JAXB.
 */
package com.eldanex.xml.jaxb.util;

import java.io.Reader;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.eldanex.common.exception.BaseTeamsException;

public class JaxbSerializationUtil {

    public static Object deserializeObjectFromReader(Reader reader, Class<?> type) throws BaseTeamsException {
        try {
            return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(reader);
        } catch (JAXBException e) {
            throw new BaseTeamsException("error-xml-deserialization-failed", e);
        }
    }

    public static void serializeObjectToWriter(Writer writer, Object object) throws BaseTeamsException {
        try {
            JAXBContext.newInstance(object.getClass()).createMarshaller().marshal(object, writer);
        } catch (JAXBException e) {
            throw new BaseTeamsException("error-xml-serialization-failed", e);
        }
    }
}
