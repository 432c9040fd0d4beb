/*
 * Thrown by JsonObject's getters when no member has the name; has() answers the same question
 * without throwing.
 */
package com.drarovan.base.json.parser;

import com.drarovan.base.json.scanner.JSONException;

/**
 * An object has no member of the name asked for.
 */
public class ValueNotFoundException extends JSONException {

  public ValueNotFoundException(final String name) {
    super("No value named " + name);
  }
}
