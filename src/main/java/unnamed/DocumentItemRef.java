/*
 * Binds a value to a document item; getValue returns the channel reference itself, and rootId is
 * only carried as a component.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/** An item of a document named by the id of the document's root and the item's channel; its value is the channel. */
public record DocumentItemRef(int rootId, ChannelRef channel) implements ValueBinding {

    @Override
    public Object getValue() {
        return channel;
    }
}
