/*
 * Thrown by asString, asStringOrNull and getString for any non-string value; asString also throws
 * it for JSON null.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * A value read as a string is not one.
 */
public class NotAStringValueException extends JSONException {

  public NotAStringValueException(final Object value) {
    super("Not a string: " + value);
  }
}
