/*
 * Checked exception whose JAXB form goes through DAMExceptionAdapter, so only its message survives
 * a round trip through XML.
 */
package com.eldanex.ux.common.exception;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(DAMExceptionAdapter.class)
public class DAMException extends Exception
{
    
    public DAMException()
    {
    }

    
    public DAMException(String message)
    {
        super(message);
    }


    public DAMException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
