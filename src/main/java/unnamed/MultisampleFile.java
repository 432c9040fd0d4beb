package unnamed;

import java.io.File;
import java.util.List;

/** A multisample: its zones, each a sample played over a range of keys. */
public final class MultisampleFile {
    /** A sample over the keys low to high (MIDI keys), played at its pitch on the root key. */
    public record Zone(File sample, int low, int high, int root) {
    }

    private final List<Zone> zones;

    public MultisampleFile(final List<Zone> zones) {
        this.zones = zones;
    }

    public List<Zone> getZones() {
        return zones;
    }
}
