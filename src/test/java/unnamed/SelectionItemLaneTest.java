package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.document.core.master.Document;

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
        document.register(mapping);

        final AutomationTarget volume = mapping.getTarget(0, MidiParameter.CONTROL_CHANGE, 7);
        final AutomationLane lane = track.getLane(volume);
        assertSame(volume, mapping.getTarget(0, MidiParameter.CONTROL_CHANGE, 7));
        assertSame(lane, track.getLane(volume));
        assertSame(track, lane.getParent());
        assertNotSame(lane, track.getLane(mapping.getTarget(1, MidiParameter.CONTROL_CHANGE, 7)));
    }
}
