/*
 * Holds its count in a SimpleValue that starts at 0; toString prints that value's current state,
 * so it follows the count as it is set.
 */
package unnamed;

/** A label showing a count, such as the songs a filter option would find. */
public class CountLabel extends BaseObject {
    private final SimpleValue count = new SimpleValue(0);

    public static CountLabel create() {
        return new CountLabel();
    }

    public SimpleValue countProperty() {
        return count;
    }

    @Override
    public String toString() {
        return String.valueOf(count.getValue());
    }
}
