/*
 * An unchecked error whose message joins a fixed prefix with the value's text; a null value reads
 * as null.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * A value read as a 32-bit integer is not a whole number in its range.
 */
public class NotAnInt32ValueException extends JSONException {

  public NotAnInt32ValueException(final Object value) {
    super("Not a 32-bit integer: " + value);
  }
}
