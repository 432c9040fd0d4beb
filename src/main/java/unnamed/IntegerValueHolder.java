/*
 * Keeps the int in a field. get returns the last value set, starting with the one the constructor
 * was given.
 */
package unnamed;

/** An IntegerValue that holds its int. */
public final class IntegerValueHolder implements IntegerValue {
  private int value;

  public IntegerValueHolder(final int value) {
    this.value = value;
  }

  @Override
  public int getIntegerValue() {
    return value;
  }

  @Override
  public void setIntegerValue(final int value) {
    this.value = value;
  }
}
