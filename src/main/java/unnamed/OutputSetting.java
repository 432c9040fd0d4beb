/*
 * Holds one target and notifies listeners on every set, even when the value has not changed,
 * passing the new value before the old one.
 */
package unnamed;

/** The output target of an audio-out routing; its listeners hear each change as a ValueChange. */
public final class OutputSetting extends ListenerList {
    private OutputTarget value;

    public OutputTarget getValue() {
        return value;
    }

    public void setValue(OutputTarget value) {
        OutputTarget old = this.value;
        this.value = value;
        fireValueChanged(this, value, old);
    }
}
