/*
 * A mutable string with a ListenerList; setValue notifies listeners with the new value, then the
 * old one.
 */
package unnamed;

/** A string that can be read and set; its listeners hear each change. */
public class StringValue {
  private String value;
  private final ListenerList listeners = new ListenerList();

  public StringValue(final String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public void setValue(final String value) {
    final String old = this.value;
    this.value = value;
    // Objects.equals compares without failing on null, so setting an equal string, or null over
    // null, fires nothing.
    if (!java.util.Objects.equals(old, value))
      listeners.fireValueChanged(this, value, old);
  }

  public void addListener(final ValueListener listener) {
    listeners.addListener(listener);
  }

  public void removeListener(final ValueListener listener) {
    listeners.removeListener(listener);
  }
}
