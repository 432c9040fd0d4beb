/*
 * Changes the loop end of a HitSource through its loop parameter and reads back the clip's loop
 * region, duration and play end. While looping, a loop end of 2 shortens the loop and the duration
 * stays 4; after looping is turned off, a loop end of 6 becomes both the duration and the play
 * end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The loop of a note clip: its end is where a looped clip loops back, or where an unlooped one stops. */
class HitSourceTest {
    @Test
    void loopEndOfALoopedClipMovesTheLoopAndKeepsTheLength() {
        final HitSource clip = new HitSource(null, 0.0, 4.0, 0.0, 4.0, new ParameterEvent.Region(0.0, 4.0), true, List.of());
        clip.getLoop().getEnd().getParameter().setDoubleValue(2.0);
        assertEquals(new ParameterEvent.Region(0.0, 2.0), clip.loopRegion());
        assertEquals(4.0, clip.duration());

        // Looping must be switched off before the second change for the end to change the clip's
        // length.
        clip.setLooping(false);
        clip.getLoop().getEnd().getParameter().setDoubleValue(6.0);
        assertEquals(6.0, clip.duration());
        assertEquals(6.0, clip.playEnd());
    }
}
