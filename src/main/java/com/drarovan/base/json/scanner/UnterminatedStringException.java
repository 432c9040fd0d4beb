/*
 * Raised with the index of the string's opening quote when the text ends inside the string.
 */
package com.drarovan.base.json.scanner;

/**
 * A string runs to the end of the text without its closing quote.
 */
public class UnterminatedStringException extends JSONException {

  public UnterminatedStringException(final int position) {
    super("Unterminated string at " + position);
  }
}
