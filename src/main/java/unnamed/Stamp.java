/*
 * An immutable pair of a long value and the object it belongs to; the owner is kept as a plain
 * Object.
 */
package unnamed;

/**
 * A value stamped with the tree (or other owner) it was made for.
 */
public class Stamp
{
    private final long value;
    private final Object owner;

    public Stamp(final long value, final Object owner)
    {
        this.value = value;
        this.owner = owner;
    }

    public long getValue()
    {
        return value;
    }

    public Object getOwner()
    {
        return owner;
    }
}
