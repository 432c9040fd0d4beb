/*
 * Builds bindings that read their value on every call. select, and, or, not and isEqualTo each
 * return a new binding that re-reads its sources whenever it is asked.
 */
package unnamed;

import java.util.Objects;

/** A value read on demand; bindings made from it with and, not or isEqualTo follow it. */
public interface ValueBinding {
  Object getValue();

  /** Whether the value may change, so that what is bound to it follows it; a constant is read once. */
  default boolean isObservable() {
    // Bindings made by the combinators below do not override this, so they also report true.
    return true;
  }

  /** The value itself, or, for a binding or a string value, its value as it is now. */
  static Object read(final Object value) {
    // Unwraps only one level: a binding whose value is itself a binding comes back still wrapped.
    return value instanceof ValueBinding binding ? binding.getValue() : value instanceof StringValue string ? string.getValue() : value;
  }

  /** The first value while this one is true, else the second. */
  default ValueBinding select(final Object ifTrue, final Object otherwise) {
    // Anything other than Boolean.TRUE, null included, picks otherwise. The chosen branch is read
    // again on every call.
    return () -> read(Boolean.TRUE.equals(getValue()) ? ifTrue : otherwise);
  }

  default ValueBinding and(final ValueBinding other) {
    // Short-circuits: other is read only when this value is Boolean.TRUE.
    return () -> Boolean.TRUE.equals(getValue()) && Boolean.TRUE.equals(other.getValue());
  }

  default ValueBinding or(final ValueBinding other) {
    // Short-circuits: other is read only when this value is not Boolean.TRUE.
    return () -> Boolean.TRUE.equals(getValue()) || Boolean.TRUE.equals(other.getValue());
  }

  default ValueBinding not() {
    // A null or non-Boolean value counts as false, so not returns true for it.
    return () -> !Boolean.TRUE.equals(getValue());
  }

  default ValueBinding isEqualTo(final Object value) {
    // Uses Objects.equals, so a null value equals a null argument.
    return () -> Objects.equals(getValue(), value);
  }
}
