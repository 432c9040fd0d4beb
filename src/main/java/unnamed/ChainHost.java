/*
 * Builds one PropertyDescriptor per chain-container property, each pairing a key with a getter and
 * a setter lambda. Every getter casts the object to AbstractChainContainer, and every setter also
 * casts the value to its boxed type. The children ChildListContext reads a container's children
 * list on demand, and the constructor registers it with the atom. Each accessor returns the same
 * descriptor instance on every call.
 */
package unnamed;

/**
 * The descriptor of chain containers (see AbstractChainContainer): the keys of their counts,
 * offset, scale and play mode, which can read and write them for undo, the list context that owns
 * their children, and the key their actions are recorded under.
 */
public class ChainHost extends AtomBase
{
    /**
     * Passing an object that is not an AbstractChainContainer, or a value that is not an Integer,
     * throws ClassCastException from the lambda.
     */
    private final PropertyDescriptor mainCount = new PropertyDescriptor("main_count",
        o -> ((AbstractChainContainer) o).getMainCount(),
        (o, v) -> ((AbstractChainContainer) o).setMainCount((Integer) v));
    private final PropertyDescriptor secondaryCount = new PropertyDescriptor("secondary_count",
        o -> ((AbstractChainContainer) o).getSecondaryCount(),
        (o, v) -> ((AbstractChainContainer) o).setSecondaryCount((Integer) v));
    /**
     * The function yields the live children list, so counts and lookups through the context always
     * reflect the container's current list.
     */
    private final ChildListContext children = new ChildListContext(
        node -> ((AbstractChainContainer) node).getChildren());
    /**
     * Offset and scale take Double values, so an Integer passed for either fails the cast.
     */
    private final PropertyDescriptor offset = new PropertyDescriptor("offset",
        o -> ((AbstractChainContainer) o).getOffset(), (o, v) -> ((AbstractChainContainer) o).setOffset((Double) v));
    private final PropertyDescriptor scale = new PropertyDescriptor("scale",
        o -> ((AbstractChainContainer) o).getScale(), (o, v) -> ((AbstractChainContainer) o).setScale((Double) v));
    private final PropertyDescriptor playMode = new PropertyDescriptor("play_mode",
        o -> ((AbstractChainContainer) o).getPlayMode(),
        (o, v) -> ((AbstractChainContainer) o).setPlayMode((PlayMode) v));
    /**
     * Unlike the other descriptors, action has only a key and no getter or setter lambdas.
     */
    private final PropertyDescriptor action = new PropertyDescriptor("action");

    protected ChainHost(final String name, final int id)
    {
        super(name, id);
        // This runs after the field initialisers, so children already exists when it is
        // registered.
        addContext(children);
    }

    public PropertyDescriptor mainCountField()
    {
        return mainCount;
    }

    public PropertyDescriptor secondaryCountField()
    {
        return secondaryCount;
    }

    public ChildListContext childrenField()
    {
        return children;
    }

    public PropertyDescriptor offsetField()
    {
        return offset;
    }

    public PropertyDescriptor scaleField()
    {
        return scale;
    }

    public PropertyDescriptor playModeField()
    {
        return playMode;
    }

    public PropertyDescriptor actionField()
    {
        return action;
    }
}
