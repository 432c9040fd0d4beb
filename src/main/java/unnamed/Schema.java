/*
 * Two schemas form a chain: INSTANCE builds on CORE, and only CORE makes and keeps the root type.
 * Every request for the root type is answered by the core.
 */
package unnamed;

/**
 * The types of the model (see BaseDescriptor.define). The application's schema builds on the core
 * schema, whose root type "object" is the parent of each type that names no other.
 */
public final class Schema
{
    /**
     * Must be declared before INSTANCE, which reads it during static initialisation.
     */
    private static final Schema CORE = new Schema(null);
    public static final Schema INSTANCE = new Schema(CORE);

    private final Schema core;
    private BaseDescriptor rootType;

    private Schema(final Schema core)
    {
        this.core = core;
    }

    /** The schema this one builds on; the core schema is its own. */
    public Schema getCore()
    {
        return core == null ? this : core;
    }

    /** The type without parent or parameters that the types of this schema derive from. */
    public synchronized BaseDescriptor getRootType()
    {
        if (core != null)
            return core.getRootType();
        // Made lazily and defined once, under the lock, so concurrent callers share one root.
        if (rootType == null)
        {
            rootType = new BaseDescriptor("object", 0);
            rootType.define();
        }
        return rootType;
    }
}
