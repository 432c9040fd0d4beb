/*
 * Adds nothing to StringValue; it only passes the initial value up.
 */
package unnamed;

/** A StringValue that holds its string. */
public final class StringValueHolder extends StringValue {
  public StringValueHolder(final String value) {
    super(value);
  }
}
