/*
 * Raised where text is neither a literal nor a number; the position is where that text starts.
 */
package com.drarovan.base.json.scanner;

/**
 * Text that is no JSON token.
 */
public class UnrecognizedTokenException extends JSONException {

  public UnrecognizedTokenException(final int position) {
    super("Unrecognized token at " + position);
  }
}
