/*
 * Unchecked root of every JSON parse and conversion error here, so callers can catch them all at
 * once.
 */
package com.drarovan.base.json.scanner;

/**
 * Any failure to read JSON: text that does not scan or parse, or a value of another kind than
 * asked for.
 */
public class JSONException extends RuntimeException {

  public JSONException(final String message) {
    super(message);
  }
}
