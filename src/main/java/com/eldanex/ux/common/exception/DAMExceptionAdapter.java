package com.eldanex.ux.common.exception;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Maps DAMException to and from its XML form; the cause and stack trace are not restored on
 * unmarshal.
 */
public class DAMExceptionAdapter extends XmlAdapter<XmlException, DAMException>
{

    @Override
    /*
     * This will be called when marshalling java objects to Xml objects
     */
    public XmlException marshal(DAMException de) throws Exception
    {
        if (de == null) { return null; }
        // The XML form keeps the message and the printed stack trace of this exception.
        return new XmlException(de);
    }

    @Override
    /*
     * This will be called when unmarshalling Xml objects to java objects.
     * Only the message is carried over into the resulting exception.
     */
    public DAMException unmarshal(XmlException xe) throws Exception
    {
        if (xe == null) { return null; }
        // The stack trace string is dropped here, so the rebuilt exception has a local stack trace
        // and no cause.
        return new DAMException(xe.getMessage());
    }

}
