/*
 * Thrown by asInt64 and getLong for a non-number, for null, for a fraction, or for a number
 * outside the long range.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * A value read as a 64-bit integer is not a whole number in its range.
 */
public class NotAnInt64ValueException extends JSONException {

  public NotAnInt64ValueException(final Object value) {
    super("Not a 64-bit integer: " + value);
  }
}
