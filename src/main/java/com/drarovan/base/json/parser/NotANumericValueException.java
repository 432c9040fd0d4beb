/*
 * Thrown by asDouble and getDouble when the value is not a BigDecimal; the message includes the
 * value's text.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * A value read as a number is not one.
 */
public class NotANumericValueException extends JSONException {

  public NotANumericValueException(final Object value) {
    super("Not a number: " + value);
  }
}
