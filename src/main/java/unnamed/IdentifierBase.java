/*
 * Pairs a numeric id with a name; both are fixed at construction and visible to subclasses.
 */
package unnamed;

/**
 * An identifier made of a numeric id and a name (NamedIdentifier).
 */
public class IdentifierBase
{
    protected final long id;
    protected final String name;

    public IdentifierBase(final long id, final String name)
    {
        this.id = id;
        this.name = name;
    }
}
