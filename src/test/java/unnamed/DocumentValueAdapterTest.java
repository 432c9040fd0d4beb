/*
 * Checks the ValueConverter a clip exposes once it is placed on a document track. The converter
 * shifts values and reads the envelope level that a document action set.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.document.core.master.Document;

import org.junit.jupiter.api.Test;

class DocumentValueAdapterTest
{
    @Test
    void aClipOfADocumentShiftsValuesAndStepsItsLevelThroughTheDocumentsConverter()
    {
        final Document document = Document.create("session", "Song");
        final SelectionItem track = document.getTracks().createTrack(DeviceType.AUDIO);
        document.getTracks().addTrack(track);
        final ClipDraft clip = ClipDraft.create(2.0, 4.0);
        track.clips().lanes().addItem(clip);
        // The level is set inside performAction, under the name Level.
        document.performAction("Level", () -> clip.setPointValue(0.8));

        final ValueConverter converter = clip.getPreviewSource();
        assertEquals(0.1, converter.shiftBy(0.2, 0.1), 1e-9);
        // At index 2 the clip's point value 0.8 comes back; at index 6 the passed 0.3 comes back;
        // with no index the result is 0.
        assertEquals(0.8, converter.envelopeAt(0.3, clip, 2));
        assertEquals(0.3, converter.envelopeAt(0.3, clip, 6));
        assertEquals(0.0, converter.envelopeAt(1.5, clip));
    }
}
