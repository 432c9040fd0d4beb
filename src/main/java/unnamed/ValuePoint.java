/*
 * Immutable pair of value and name; getDisplayText wraps the name in a new DisplayText on every
 * call.
 */
package unnamed;

/** One entry a discrete value can take: the stored value and the text shown for it. */
public record ValuePoint(int value, String name) {
    public int getValue() {
        return value;
    }

    public DisplayText getDisplayText() {
        return new DisplayText(name);
    }
}
