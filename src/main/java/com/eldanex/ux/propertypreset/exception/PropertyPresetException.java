/*
 * Signals failures in property preset operations, carrying a message key and, optionally, the
 * underlying cause.
 */
package com.eldanex.ux.propertypreset.exception;

import com.eldanex.ux.common.exception.DAMException;

public class PropertyPresetException extends DAMException {

  public PropertyPresetException() {

  }

  public PropertyPresetException(String errorMsg) {
    super(errorMsg);
  }

  public PropertyPresetException(String errorMsg, Throwable cause) {
    super(errorMsg, cause);
  }
}
