/*
 * Reads bus settings from a minimal SourceProvider and checks which channel counts each bus type
 * accepts. The setting's string form is the bus name.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.SourceProvider;

import org.junit.jupiter.api.Test;

class AbstractBusSettingTest {

    /**
     * Answers only name, type and channels; any other key reads as null.
     */
    private static SourceProvider stored(String name, String type, int... channels) {
        return new SourceProvider() {
            public String readString(String key) {
                return key.equals("name") ? name : key.equals("type") ? type : null;
            }

            public int[] readInts(String key) {
                return key.equals("channels") ? channels : null;
            }
        };
    }

    private static AbstractBusSetting bus() {
        return new AbstractBusSetting() {
            // The anonymous subclass supplies only isOptional, and it returns false.
            public boolean isOptional() {
                return false;
            }
        };
    }

    @Test
    void readsABusWhoseChannelsFitItsType() throws InvalidDocumentException {
        AbstractBusSetting stereo = bus();
        // STEREO with two channels and MONO with one channel are both accepted.
        stereo.readFrom(stored("Main out", "STEREO", 0, 1));
        assertEquals("Main out", stereo.toString());

        AbstractBusSetting mono = bus();
        mono.readFrom(stored("Mic", "MONO", 3));
        assertEquals("Mic", mono.toString());
    }

    @Test
    void rejectsAChannelCountThatDoesNotFitTheType() {
        // Stereo with one channel, mono with two channels, and the type name SURROUND each throw
        // InvalidDocumentException.
        assertThrows(InvalidDocumentException.class, () -> bus().readFrom(stored("Main out", "STEREO", 0)));
        assertThrows(InvalidDocumentException.class, () -> bus().readFrom(stored("Mic", "MONO", 0, 1)));
        assertThrows(InvalidDocumentException.class, () -> bus().readFrom(stored("Main out", "SURROUND", 0, 1)));
    }
}
