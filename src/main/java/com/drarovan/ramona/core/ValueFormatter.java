/*
 * Appends a value to a builder. For a Controller subclass X with id 7 it appends "X#7"; an enum
 * constant is appended by its name.
 */
package com.drarovan.ramona.core;

/** Writes a model value as short text: a model object as its class and id, an enum as its name. */
public final class ValueFormatter {

	private ValueFormatter() {
	}

	public static void append(StringBuilder sb, Object value) {
		// Controller is tested first. Null falls through to append and gives "null".
		if (value instanceof Controller node)
			sb.append(node.getClass().getSimpleName()).append('#').append(node.getId());
		else if (value instanceof Enum<?> constant)
			sb.append(constant.name());
		else
			sb.append(value);
	}
}
