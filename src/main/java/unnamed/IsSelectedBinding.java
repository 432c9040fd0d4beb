/*
 * A true/false binding that tests whether the value and the item are the same object.
 */
package unnamed;

/** True while the value holds the item: the filter column that is open, for one. */
public record IsSelectedBinding(SimpleValue selected, Object item) implements ValueBinding {
    @Override
    public Object getValue() {
        return selected.getValue() == item;
    }

    /** The first value while the item is selected, else the second. */
    @Override
    public ColorValue select(final Object ifSelected, final Object otherwise) {
        // The returned value reads getValue again on every call, so it follows later changes to
        // the selection.
        return () -> ValueBinding.read(Boolean.TRUE.equals(getValue()) ? ifSelected : otherwise);
    }
}
