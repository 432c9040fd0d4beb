/*
 * Holds a parsed JSON array's values in order; the parser builds it, and callers read values by
 * index, with List.get's bounds rules.
 */
package com.drarovan.base.json.parser;

import java.util.List;

/**
 * A JSON array's values, in order.
 */
public final class JsonArray {

  JsonArray(final List<JsonValue> values) {
    this.values = values;
  }

  public int size() {
    return values.size();
  }

  public JsonValue get(final int index) {
    return values.get(index);
  }

  private final List<JsonValue> values;
}
