/*
 * Maps preference names to texts in a LinkedHashMap, so iteration follows the order of first
 * insertion. Setting a name again replaces its value but keeps its place.
 */
package com.drarovan.flt.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

/** A set of preferences: each a named text value, in the order they were set. */
public class Preferences {
    private final Map<String, String> values = new LinkedHashMap<>();

    /** The value of the named preference, or null when it is not set. */
    public String get(final String name) {
        return values.get(name);
    }

    public void set(final String name, final String value) {
        values.put(name, value);
    }
}
