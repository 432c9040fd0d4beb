/*
 * Record of a sample file with its key range and root key; getSample returns the same value as the
 * sample accessor.
 */
package unnamed;

import java.io.File;

/** A zone of a multisample: a sample over the keys low to high (MIDI keys), played at its pitch on the root key. */
public record Zone(File sample, int low, int high, int root) {
    public File getSample() {
        return sample;
    }
}
