/*
 * Picks the header's current content each time it is read.
 */
package unnamed;

/**
 * The header of a filter column: its text while the column's selection can be cleared, else its
 * title. Each of the two is a string or a value read as it is now.
 */
public record HeaderValueHolder(ValueBinding canBeCleared, Object title, Object text) implements ValueHolder2, ColorValue {
    @Override
    public Object getValue() {
        // Only a Boolean TRUE picks the text; false, null or any other value shows the title.
        return ValueBinding.read(Boolean.TRUE.equals(canBeCleared.getValue()) ? text : title);
    }
}
