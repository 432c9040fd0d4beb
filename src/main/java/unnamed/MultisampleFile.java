/*
 * Holds a multisample's zones and builds a search field over them; load hands reading to
 * MultisampleReader, and copies share the zone list.
 */
package unnamed;

import com.drarovan.base.io.FileHandle;

import java.io.IOException;
import java.util.List;

/** A multisample: its zones, each a sample played over a range of keys, and the editor's search over them. */
public final class MultisampleFile implements SampleSource {
    private final List<Zone> zones;
    private final SearchField searchField;

    public MultisampleFile(final List<Zone> zones) {
        this.zones = zones;
        // Built once here, over the same list getZones returns.
        searchField = new SearchField(zones);
    }

    /** Same as MultisampleReader.read. */
    public static MultisampleFile load(final FileHandle file, final boolean requireSamples) throws IOException {
        return MultisampleReader.read(file, requireSamples);
    }

    public List<Zone> getZones() {
        return zones;
    }

    @Override
    public int getZoneCount() {
        return zones.size();
    }

    @Override
    public SampleSource copy() {
        // A copy gets the same zone list but a new search field of its own.
        return new MultisampleFile(zones);
    }

    public SearchField getSearchField() {
        return searchField;
    }
}
