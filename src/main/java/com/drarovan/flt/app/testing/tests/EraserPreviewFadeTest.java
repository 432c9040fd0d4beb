/*
 * Checks that the eraser's preview of an audio note event matches what apply then commits. It
 * selects an audio note clip event of length 8.0 that holds one dummy audio note event, erases it,
 * and builds a preview session over the root track's note clip nodes with an erase end of 2.0. It
 * then snapshots the timeline's preview events, applies the session and compares the result with
 * the committed events. All document access runs through exec and get, and describe renders both
 * event lists as text so that one string comparison covers time, duration and fades.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;

import unnamed.ClipSource2;
import unnamed.CurveSource;
import unnamed.DeviceType;
import unnamed.EditorOwner;
import unnamed.NoteClipNode;
import unnamed.NoteEvent;
import unnamed.PreviewFactory;
import unnamed.PreviewSession;
import unnamed.TimelineState;
import unnamed.TrackItem;

@TestCategory(name = "Issues")
public class EraserPreviewFadeTest extends DrarovanStudioIntegrationTest {

    /**
     * Length of both the clip event and the dummy note event inside it, each starting at 0.0.
     * ERASE_TO is the value passed to the preview session's setEraseTo.
     */
    private static final double EVENT_DURATION = 8.0;
    private static final double ERASE_TO = 2.0;

    @TestMethod
    public void erasingFromTheEventStartPreviewsWhatItCommits() {
        final TestProject testProject = createTestProject(8, 0);
        final TrackItem sessionRootTrack = (TrackItem) get(
                () -> ((Document) testProject.getDocument()).getSession().getRootTrack());

        final TestTrack audioTrack = testProject.addTrack(DeviceType.AUDIO);
        final TestAudioNoteClipEvent event = createAudioNoteClipEvent(0.0, EVENT_DURATION, true);
        audioTrack.getNoteSelection().select(event, testProject.getArrangerEditorSelection());

        final TestAudioNoteEventTimeline timeline = event.getTimelines().getTimeline(true);

        timeline.add(createDummyAudioNoteEvent(0.0, EVENT_DURATION), testProject.getArrangerEditorSelection());

        // erase is given the event's source both as the note event and as the only curve source.
        // The empty exec that follows adds one more round trip through exec before the root
        // track's children are read.
        exec(() -> ((EditorOwner) sessionRootTrack).getEditor()
                .erase((NoteEvent) event.getSource(), List.of((CurveSource) event.getSource()), null));

        exec(() -> {
        });

        // Keeps only the root track's children that are NoteClipNode instances; these are the
        // nodes the preview session is built over.
        final List<NoteClipNode> noteClipNodes = (List<NoteClipNode>) get(() -> sessionRootTrack.getChildren().getAll().stream()
                .filter(NoteClipNode.class::isInstance)
                .map(NoteClipNode.class::cast)
                .toList());

        // The session is created, enabled and updated once before setEraseTo, then updated again
        // so the preview reflects the erase end of 2.0.
        final PreviewSession eraserPreviewSession = (PreviewSession) get(() -> {
            PreviewSession previewSession = PreviewFactory.getInstance().create(
                    noteClipNodes,
                    0,
                    0,
                    true,
                    false,
                    true,
                    sessionRootTrack
            );
            previewSession.setEnabled(true);
            previewSession.update();
            previewSession.setEraseTo(ERASE_TO);
            previewSession.update();
            return previewSession;
        });

        // Confirms that the root track's preview holder has a preview before the preview events
        // are read.
        boolean hasPreview = (Boolean) get(() -> sessionRootTrack.getPreviewHolder().getPreview() != null);
        check("has a preview state", hasPreview);

        // Snapshot of the preview events before apply; the committed events read afterwards must
        // equal it exactly, fades included.
        final String eventsBeforeErase = (String) get(() -> describe(((TimelineState) timeline.getState()).getPreviewEvents()));
        exec(eraserPreviewSession::apply);
        exec(() -> { });

        // Read after apply and one extra empty exec, from getEvents rather than getPreviewEvents.
        // The equality therefore holds only if the commit reproduces the previewed times,
        // durations and fades.
        final String eventsAfterErase = (String) get(
                () -> describe(((TimelineState) timeline.getState()).getEvents()));
        check("preview events", eventsBeforeErase).isEqualTo(eventsAfterErase);
    }

    /**
     * Formats each event's time, duration, fade-in and fade-out to four decimals, so differences
     * below 0.00005 compare equal, and an empty list gives an empty string. For example, an event
     * at 2 with duration 6 and no fades becomes "[time 2.0000 duration 6.0000 fadeIn 0.0000
     * fadeOut 0.0000] ".
     */
    private static String describe(final List events) {
        StringBuilder sb = new StringBuilder();
        for (ClipSource2 event : (List<ClipSource2>) events) {
            sb.append(String.format("[time %.4f duration %.4f fadeIn %.4f fadeOut %.4f] ",
                    event.getTime(), event.getDuration(), event.getFadeIn(), event.getFadeOut()));
        }
        return sb.toString();
    }
}
