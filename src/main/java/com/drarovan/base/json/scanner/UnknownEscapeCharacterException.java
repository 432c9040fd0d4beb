/*
 * Raised for a backslash followed by a character outside the escape set; the position is the
 * backslash's index.
 */
package com.drarovan.base.json.scanner;

/**
 * A backslash in a string is followed by a character that is no escape.
 */
public class UnknownEscapeCharacterException extends JSONException {

  public UnknownEscapeCharacterException(final int position) {
    super("Unknown escape character at " + position);
  }
}
