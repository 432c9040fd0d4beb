/*
 * A list item whose text comes from a supplier.
 */
package unnamed;

import java.util.function.Supplier;

/** A list item shown as one line of text, read each time it is shown. */
public class SimpleItemView extends BaseObject {
    private final Supplier<String> text;

    public SimpleItemView(final Supplier<String> text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // The supplier is asked on every call, so the shown text follows its source's current
        // value.
        return text.get();
    }
}
