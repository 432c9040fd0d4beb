/*
 * Checks that a MIDI mapping hands out one target per channel and controller, and that the track
 * makes exactly one lane per target. It also checks that trimming a range inside an arranger clip
 * leaves clip on both sides of the range.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.LaneTargets;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class SelectionItemLaneTest
{
    @Test
    void aTracksLaneForAMidiControllerIsMadeOnceAndFoundAgain()
    {
        final Document document = Document.create("session", "Song");
        final SelectionItem track = document.getTracks().createTrack(DeviceType.INSTRUMENT);
        document.getTracks().addTrack(track);
        final MidiMapping mapping = new MidiMapping();
        mapping.setParent("midi", track);
        // The mapping is parented to the track under "midi" and registered with the document
        // before any target is asked for.
        document.register(mapping);

        final AutomationTarget volume = mapping.getTarget(0, MidiParameter.CONTROL_CHANGE, 7);
        final AutomationLane lane = track.getLane(volume);
        assertSame(volume, mapping.getTarget(0, MidiParameter.CONTROL_CHANGE, 7));
        assertSame(lane, track.getLane(volume));
        assertSame(track, lane.getParent());
        // Channel 1 with the same controller 7 is a different target, so it gets a lane of its
        // own.
        assertNotSame(lane, track.getLane(mapping.getTarget(1, MidiParameter.CONTROL_CHANGE, 7)));
    }

    @Test
    void trimmingARangeInsideAClipKeepsTheClipOnBothSidesOfIt()
    {
        final Document document = Document.create("session", "Song");
        final SelectionItem track = document.getTracks().createTrack(DeviceType.INSTRUMENT);
        document.getTracks().addTrack(track);
        final AutomationLane.Clips clips = track.getLane((Automatable) LaneTargets.of(track.getParameters().getDefault())).getArrangerLane();

        Document.performAction(track, "Insert Clip", () -> clips.insertClip(clips.createClip(0.0, 8.0)));
        Document.performAction(track, "Trim", () -> clips.trimRange(2.0, 4.0, ClearPolicy.TRIM, null));
        // Trimming 2.0 to 4.0 out of the clip from 0.0 to 8.0 leaves two clips, 0.0 to 2.0 and 4.0
        // to 8.0, read here as start and end pairs.
        assertEquals(List.of(0.0, 2.0, 4.0, 8.0), clips.getClips().stream()
            .flatMap(clip -> Stream.of(clip.time(), clip.getEnd())).toList());
    }
}
