/*
 * Raised by the parser's string reader; the position is the index of the escape's backslash.
 */
package com.drarovan.base.json.scanner;

/**
 * A unicode escape (backslash, u) is not followed by four hexadecimal digits.
 */
public class InvalidUnicodeEscapeCharacterException extends JSONException {

  public InvalidUnicodeEscapeCharacterException(final int position) {
    super("Invalid unicode escape at " + position);
  }
}
