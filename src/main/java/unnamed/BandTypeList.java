/*
 * Holds the entries an EQ band offers and finds one by type id with a linear scan.
 */
package unnamed;

import java.util.List;

/** The band types an EQ band offers, in menu order. */
public record BandTypeList(List<BandTypeEntry> getEntries) {
    /** The entry of the type with that id, or null where the band does not offer it. */
    public BandTypeEntry findById(final int id) {
        // When ids repeat, the first entry in list order wins.
        for (final BandTypeEntry entry : getEntries) {
            if (entry.getId() == id) {
                return entry;
            }
        }
        return null;
    }
}
