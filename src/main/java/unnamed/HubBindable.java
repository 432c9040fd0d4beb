package unnamed;

import java.util.List;

/** Something a range of hubs of a controller mapping can be bound to. */
public interface HubBindable {
    /** Binds to the range in the context (a port of the controller); false when it can't. */
    boolean bindTo(String context, List<Hub> rangeElements);
}
