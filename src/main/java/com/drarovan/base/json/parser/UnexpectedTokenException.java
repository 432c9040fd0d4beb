/*
 * Thrown by the parser with the zero-based character index in the input text where the grammar
 * broke.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * A JSON token, or the end of the text, where the grammar does not allow it.
 */
public class UnexpectedTokenException extends JSONException {

  public UnexpectedTokenException(final int position) {
    super("Unexpected token at " + position);
  }
}
