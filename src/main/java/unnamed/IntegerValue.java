/*
 * A read and write pair for a single int.
 */
package unnamed;

/** An int that can be read and set. */
public interface IntegerValue {
  int getIntegerValue();

  void setIntegerValue(int value);
}
