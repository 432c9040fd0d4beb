/*
 * Gives access to a lifecycle node from both sides: the getters at descriptor level and the
 * runtime node it resolves to, each typed by an interface of this package.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A node whose lifecycle is run by activate and deactivate calls, seen through its descriptor
 * (info, metadata, owner, layer, type info) and through the node it resolves to (see
 * NodeLifecycleBase). MetaInfo, Owner, TrackItem and Element name other classes elsewhere in this
 * package; here they are the views below.
 */
public interface LifecycleHandler {
    BaseDescriptor getInfo();

    ChannelRef getNode();

    MetaInfo getMeta();

    NodeBase getParentNode();

    Owner getOwner();

    TrackItem getRuntimeNode();

    ParameterKeySink getLayer();

    Element getRuntime();

    ModelRef getNodeRuntime();

    CurveSpec getTypeInfo();

    /**
     * These nested interfaces declare no methods; LifecycleNode implements two of them, so one
     * such node can serve as the result of both getRuntimeNode and getRuntime.
     */
    interface MetaInfo {
    }

    interface Owner {
    }

    interface TrackItem {
    }

    interface Element {
    }

    /** The node a NodeLifecycleBase resolves to (see NodeLifecycleBase.resolveNode). */
    abstract class LifecycleNode extends NodeLifecycleBase implements TrackItem, Element {
    }
}
