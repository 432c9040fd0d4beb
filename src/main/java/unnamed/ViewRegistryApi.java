package unnamed;

/**
 * What a registry of views answers for a view type: its entry, and a new entry for the type.
 */
public interface ViewRegistryApi
{
    /** The entry kept for the type, or null. */
    RegistryEntry findEntry(ViewType type);

    /** A new entry for the type, not yet kept. */
    RegistryEntry createEntry(ViewType type);
}
