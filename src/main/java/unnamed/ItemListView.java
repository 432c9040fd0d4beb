package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/** A view that lists a presenter's items, such as the channels of the tracks. */
public interface ItemListView
{
    /** Scrolls the item of the channel into view. */
    void makeItemVisible(ChannelRef channel);

    /** Scrolls the position, in beats, into view. */
    void makeItemVisible(double position);
}
