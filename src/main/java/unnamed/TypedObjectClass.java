/*
 * Provides the single descriptor for typed objects, named "typed_object" with id 0.
 */
package unnamed;

/**
 * The descriptor of the typed objects (see AbstractTypedObject).
 */
public final class TypedObjectClass extends AtomBase
{
    /**
     * The shared instance; since the constructor is private, no other instance exists.
     */
    public static final TypedObjectClass INSTANCE = new TypedObjectClass();

    private TypedObjectClass()
    {
        super("typed_object", 0);
    }
}
