package com.eldanex.ux.object.processors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Produces processors that can be applied to collections during processing. The implementation
 * class is given by name; if it is missing, "none" or cannot be created, a no-op processor is returned.
 * 
 */
public class DAMCollectionProcessorFactory
{

    private static final Log log = LogFactory.getLog(DAMCollectionProcessorFactory.class);

    /**
     * Never returns null: a null, empty or "none" name (case-insensitive), or any failure to load,
     * cast or instantiate, yields a no-op processor.
     */
    public static DAMCollectionProcessor createProcessor(String processor)
    {
        DAMCollectionProcessor result = null;

        if (processor != null && processor.length() > 0 && !("none".equalsIgnoreCase(processor)))
        {
            try
            {
                Class c = Class.forName(processor);
                // Needs a public no-argument constructor; a class that does not implement
                // DAMCollectionProcessor fails the cast and falls through to the no-op.
                result = (DAMCollectionProcessor) c.newInstance();
            }
            catch (Exception e)
            {
                // The error is logged and swallowed so a bad setting degrades to no processing
                // instead of failing the request.
                log.error("Specified processor class not found " + processor, e);
            }
        }

        if (result == null)
        {
            result = new EmptyCollectionProcessor();
        }

        return result;
    }
}
