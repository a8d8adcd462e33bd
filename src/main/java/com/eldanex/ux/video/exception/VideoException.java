package com.eldanex.ux.video.exception;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Exception for failures of video actions such as creating clips. The message is a message token
 * such as "error-..."; a wrapped failure is kept as the cause.
 */
public class VideoException extends DAMException {

    /**
     * Takes only a message token; no constructor here keeps a cause.
     */
    public VideoException(String message) {
        super(message);
    }
}
