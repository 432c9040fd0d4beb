/*
 * Holds an entry's view type and, once keptBy has run, the registry it reports changes to; until
 * then changed does nothing. Subclasses implement read to take the stored settings.
 */
package unnamed;

/**
 * The settings a ViewEntryRegistry keeps for one view type.
 */
public abstract class RegistryEntry
{
    private final ViewType type;
    /**
     * Null until keptBy sets it; only code in this package can set it.
     */
    private ViewEntryRegistry registry;

    protected RegistryEntry(final ViewType type)
    {
        this.type = type;
    }

    public ViewType getType()
    {
        return type;
    }

    /** Kept by the registry from now on: a change of the entry is a change of the registry. */
    void keptBy(final ViewEntryRegistry registry)
    {
        // A later call replaces the registry, and from then on only that one is told of changes.
        this.registry = registry;
    }

    /** Tells the registry that keeps the entry, if any, that the entry changed. */
    protected void changed()
    {
        if (registry != null)
            registry.onChanged();
    }

    /**
     * Takes the settings that a document stores for this entry (see ViewEntryRegistry.readFrom);
     * false when the stored value is not one this entry reads.
     */
    protected abstract boolean read(Object stored);
}
