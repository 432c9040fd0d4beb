package unnamed;

/**
 * Holds one value, which may be null.
 */
public class ValueHolder {

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    private Object value;
}
