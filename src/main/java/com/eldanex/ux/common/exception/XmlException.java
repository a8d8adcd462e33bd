/*
 * Plain JAXB bean that carries an exception across an XML boundary as two strings, its message and
 * its printed stack trace. The DAMException adapter builds one from an exception when marshalling,
 * and reads back only the message when unmarshalling.
 */
package com.eldanex.ux.common.exception;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element and type are both named DAMException, so the marshalled output is labelled as that
 * exception rather than as this bean.
 */
@XmlRootElement(name="DAMException", namespace="http://www.eldanex.com/api/xsd")
@XmlType(name="DAMException", namespace="http://www.eldanex.com/api/xsd")
public class XmlException implements Serializable
{
    private String _message;
    
    private String _stackTraceString;
    

    public XmlException()
    {   
    }
    
    public XmlException(Exception e)
    {
        // A null exception leaves both fields null, the same as the no-argument constructor.
        if (e == null) return;
        if (e instanceof DAMException)
        {
            DAMException de = (DAMException)e;
            setMessage(de.getMessage());
        }
        // Taken from any exception type, so a null message stays null.
        setMessage(e.getMessage());
        // The whole trace, including any cause chain, is printed into a string so it can travel as
        // plain XML text.
        StringWriter sw = new StringWriter();
        PrintWriter writer = new PrintWriter(sw);
        e.printStackTrace(writer);
        writer.close();
        setStackTraceString(sw.toString());
    }


    
    ///--------------------------------------------------------------------------------------------------
    ///-----------------------------Property Accessors for XmlException-----------------------------------
    ///---------------------------------------------------------------------------------------------------

    public String getMessage()
    {
        return _message;
    }

    public void setMessage(String message)
    {
        _message = message;
    }
    
    public String getStackTraceString()
    {
        return _stackTraceString;
    }
    
    public void setStackTraceString(String stackTrace)
    {
        _stackTraceString = stackTrace;
    }
    
}
