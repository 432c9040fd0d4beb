/*
 * Wraps one parsed value as a plain Object (a String, BigDecimal, Boolean, JsonObject, JsonArray
 * or null) and converts it on request. When the kind doesn't match, it throws a typed
 * JSONException that shows the value.
 */
package com.drarovan.base.json.parser;

import java.math.BigDecimal;

/**
 * One JSON value: a string, a number, true or false, null, an object or an array.
 */
public final class JsonValue {

  JsonValue(final Object value) {
    this.value = value;
  }

  public String asString() throws NotAStringValueException {
    if (value instanceof String string) return string;
    throw new NotAStringValueException(value);
  }

  /** A string, or null for the JSON null. */
  public String asStringOrNull() throws NotAStringValueException {
    return value == null ? null : asString();
  }

  public long asInt64() throws NotAnInt64ValueException {
    try {
      // longValueExact accepts 2.0 or 1e2 but refuses 1.5 and anything outside the long range. A
      // non-number fails the cast and JSON null fails the call, and all three cases become
      // NotAnInt64ValueException.
      return ((BigDecimal) value).longValueExact();
    } catch (final ClassCastException | NullPointerException | ArithmeticException e) {
      throw new NotAnInt64ValueException(value);
    }
  }

  public boolean asBoolean() throws NotABooleanValueException {
    if (value instanceof Boolean bool) return bool;
    throw new NotABooleanValueException(value);
  }

  public double asDouble() throws NotANumericValueException {
    // Values beyond the double range, such as 1e400, become infinity, and digits beyond double
    // precision are rounded.
    if (value instanceof BigDecimal number) return number.doubleValue();
    throw new NotANumericValueException(value);
  }

  private final Object value;
}
