package unnamed;

/** The services a source offers, found by their class. */
public interface Lookup
{
    /** The source's service of the class, or null when it has none. */
    <T> T lookup(Class<T> type);
}
