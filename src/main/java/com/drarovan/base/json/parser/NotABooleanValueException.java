/*
 * Thrown by asBoolean and getBoolean; the message shows the value's text, so JSON null reads as
 * null.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * A value read as a boolean is not one.
 */
public class NotABooleanValueException extends JSONException {

  public NotABooleanValueException(final Object value) {
    super("Not a boolean: " + value);
  }
}
