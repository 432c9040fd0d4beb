/*
 * Keeps one map from package id to entry for the whole process. Because register uses
 * computeIfAbsent on a ConcurrentHashMap, concurrent callers asking for the same id all get the
 * same entry. getEntry never creates an entry.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's package entries, one per package id.
 */
public final class PackageEntryRegistry
{
    private static final PackageEntryRegistry instance = new PackageEntryRegistry();

    private final Map<String, PackageEntry> entries = new ConcurrentHashMap<>();

    private PackageEntryRegistry()
    {
    }

    public static PackageEntryRegistry getInstance()
    {
        return instance;
    }

    /** The entry of the id, made on first request. */
    public PackageEntry register(final String id)
    {
        // A null id throws NullPointerException, because ConcurrentHashMap accepts no null keys.
        return entries.computeIfAbsent(id, PackageEntry::new);
    }

    /** The entry of the id, or null when none is registered. */
    public PackageEntry getEntry(final String id)
    {
        return entries.get(id);
    }
}
