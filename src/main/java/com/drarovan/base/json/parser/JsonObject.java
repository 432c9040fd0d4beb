/*
 * Looks up the members of a parsed JSON object by name and converts them through JsonValue. A
 * missing name raises ValueNotFoundException, and a value of the wrong kind raises that
 * conversion's own exception.
 */
package com.drarovan.base.json.parser;

import java.util.Map;

/**
 * A JSON object's members by name.
 */
public final class JsonObject {

  JsonObject(final Map<String, JsonValue> members) {
    this.members = members;
  }

  public String getString(final String name) throws ValueNotFoundException, NotAStringValueException {
    return get(name).asString();
  }

  public long getLong(final String name) throws ValueNotFoundException, NotAnInt64ValueException {
    return get(name).asInt64();
  }

  public boolean getBoolean(final String name) throws ValueNotFoundException, NotABooleanValueException {
    return get(name).asBoolean();
  }

  public double getDouble(final String name) throws ValueNotFoundException, NotANumericValueException {
    return get(name).asDouble();
  }

  public boolean has(final String name) {
    return members.containsKey(name);
  }

  private JsonValue get(final String name) throws ValueNotFoundException {
    final JsonValue value = members.get(name);
    // A member holding JSON null is a non-null JsonValue, so it is found here and fails later in
    // the conversion; for example, getString on it gives NotAStringValueException.
    if (value == null) throw new ValueNotFoundException(name);
    return value;
  }

  private final Map<String, JsonValue> members;
}
