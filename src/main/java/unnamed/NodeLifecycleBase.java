/*
 * Base for nodes whose activation and deactivation go through the final methods activate and
 * deactivate. Each of these asserts initialization and then calls the subclass hook onActivate or
 * onDeactivate. Most interface accessors fall into two groups. One group returns the shared
 * ContextInfo.INSTANCE. The other returns this node resolved through the ModelRegistry singleton.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

/**
 * A node whose lifecycle is defined by {@link #activate()} and {@link #deactivate()}
 * calls.
 */
public abstract class NodeLifecycleBase extends NodeBase implements LifecycleHandler {

    protected NodeLifecycleBase() {

    }

    protected final void initializeLifecycle() {


    }

    public LifecycleNode resolveNode()
    {
        // Casts this to LifecycleNode before resolving, so a subclass that does not implement
        // LifecycleNode fails here with ClassCastException.
        return (LifecycleNode) ModelRegistry.getInstance().resolve((LifecycleNode) this);
    }


    public ContextInfo getContextInfo()
    {
        return ContextInfo.INSTANCE;
    }

    /**
     * Activates the lifecycle of this node.
     */
    public final void activate()
    {
        // The check runs only with assertions enabled; without them the hook runs even on an
        // uninitialized node.
        assert isInitialized();
        onActivate();
    }

    /**
     * Called by {@link #activate()}.
     */
    protected abstract void onActivate();

    /**
     * Deactivates the lifecycle of this node.
     */
    public final void deactivate()
    {
        // Same as activate: with assertions disabled, onDeactivate runs regardless of
        // initialization.
        assert isInitialized();
        onDeactivate();
    }

    /**
     * Called by {@link #deactivate()}.
     */
    protected abstract void onDeactivate();

    /**
     * Returns information about this source object.
     */
    @Override
    public BaseDescriptor getInfo()
    {
        return getContextInfo();
    }

    @Override
    public ChannelRef getNode()
    {
        return resolveNode();
    }

    @Override
    public MetaInfo getMeta()
    {
        return getContextInfo();
    }

    @Override
    public NodeBase getParentNode()
    {
        return resolveNode();
    }

    @Override
    public Owner getOwner()
    {
        return getContextInfo();
    }

    @Override
    public TrackItem getRuntimeNode()
    {
        return resolveNode();
    }

    @Override
    public ParameterKeySink getLayer()
    {
        return getContextInfo();
    }

    @Override
    public Element getRuntime()
    {
        return resolveNode();
    }

    @Override
    public ModelRef getNodeRuntime()
    {
        return resolveNode();
    }

    @Override
    public CurveSpec getTypeInfo()
    {
        return getContextInfo();
    }

    @Override
    public Object clone()
    {
        // Returns the resolved node, not a copy, and does not call Object.clone.
        return resolveNode();
    }

}
