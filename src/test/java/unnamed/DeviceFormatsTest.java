/*
 * Checks that a registered FLAC format is found for a path with an upper-case extension. It also
 * checks that a LimitRange counts as well formed when made by create, but not when only defaults
 * are applied.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DeviceFormatsTest {
    @Test
    void flacFilesAreDetectedAsFlacAudio() {
        // Registration comes first so that detect has the format to match; the .FLAC path shows
        // the extension match ignores case.
        FileKind.register(FlacFormat.getInstance());
        assertSame(FlacFormat.getInstance(), FileKind.detect(FileEntry.fromPath("loops/break.FLAC")));
    }

    @Test
    void limitRangeIsBuiltWellFormedAndAPartlyBuiltOneIsNot() {
        assertTrue(LimitRange.create().isWellFormed());
        final LimitRange unbuilt = new LimitRange();
        // Applying defaults to a bare LimitRange still leaves it not well formed.
        unbuilt.applyDefaults();
        assertFalse(unbuilt.isWellFormed());
    }
}
