/*
 * Integration tests that build one audio track holding an 8.0-long clip with one note event,
 * insert a preview node into the clip, and then move the note within a single undo step. The main
 * test sends the note into the preview content at 4.0 and back to the clip lane at 0.0, checking
 * pitch timeline counts in the real and drag-and-drop pools along the way. The control test moves
 * the note only within the clip's own lane. Both then undo and expect it to complete. Document
 * changes run in exec, counts are read through get, and any undo failure text reaches the check
 * label via the mUndoFailure field.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestDetailEditorSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.Document;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AudioNoteEventNode;
import unnamed.ClipNode;
import unnamed.DeviceType;
import unnamed.NodeList;
import unnamed.PointItem;
import unnamed.PointLane;

/**
 * Undoing a single operation that moved an audio event to 4.0 and back to 0.0, passing through a preview
 * content, must not throw.
 */
@TestCategory(name = "Issues")
public class UndoAfterAudioEventPassedThroughPreviewTest extends DrarovanStudioIntegrationTest {

    /**
     * The note is inserted at 0.0 and moved to 4.0, both inside this clip length.
     */
    private static final double CLIP_DURATION = 8.0;

    @TestMethod
    public void undoingAnEditThatTookTheAudioEventThroughAPreviewDoesNotThrow() {
        final ClipFixture fixture = clipWithOneAudioEvent();
        final Document document = (Document) fixture.project.unwrap();
        // Baseline: one timeline in the real pool and none in the drag-and-drop pool.
        check("pitch timelines in the real pool before", realPoolCount(document)).isEqualTo(1);
        check("pitch timelines in the drag-and-drop pool before", dragAndDropPoolCount(document)).isEqualTo(0);

        previewTheClip(fixture);
        check("the preview clip's content took a pitch timeline into the drag-and-drop pool",
                dragAndDropPoolCount(document)).isEqualTo(1);

        roundTripTheEventThroughThePreviewInOneOperation(fixture);
        check("the event came back with its pitch timeline merged into the real pool", realPoolCount(document)).isEqualTo(1);
        check("the drag-and-drop pool let go of its timelines", dragAndDropPoolCount(document)).isEqualTo(0);

        // undoCompletes also sets the mUndoFailure field. It must run before the next line builds
        // its label, so the label carries this undo's message.
        final int completed = undoCompletes(fixture.project);
        check("undo completed without an exception" + mUndoFailure, completed).isEqualTo(1);
    }

    /**
     * The same clip and the same move, but the event only goes through the clip's own timeline.
     */
    @TestMethod
    public void controlRoundTrippingTheEventThroughARealTimelineUndoesCleanly() {
        final ClipFixture fixture = clipWithOneAudioEvent();
        final Document document = (Document) fixture.project.unwrap();
        previewTheClip(fixture);
        roundTripTheEventThroughARealTimelineInOneOperation(fixture);
        // Only the real pool and the undo result are checked on this path.
        check("CONTROL the real pool holds the one timeline", realPoolCount(document)).isEqualTo(1);

        final int completed = undoCompletes(fixture.project);
        check("CONTROL undo completed without an exception" + mUndoFailure, completed).isEqualTo(1);
    }

    private ClipFixture clipWithOneAudioEvent() {
        final TestProject project = createTestProject(8, 0);
        // This selection is passed as the host to both inserts, for the clip and for the note.
        final TestDetailEditorSelection host = project.getDetailEditorSelectionAlt();
        final TestTrack track = project.createTrack(DeviceType.AUDIO);

        final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(0.0, CLIP_DURATION, true);
        track.getClipLane().insertClip(clip, host);

        final TestAudioNoteEvent note = createDummyAudioNoteEvent(0.0, 4.0);
        clip.getNotes().getNoteLane(true).insertNote(note, host);
        return new ClipFixture(project, clip, note);
    }

    /**
     * Inserts a preview node at position 0 of the clip's node list.
     */
    private void previewTheClip(final ClipFixture fixture) {
        // Inserts at position 0 using the clip's own index; the round trip later reads node 0 as
        // this preview's clip node.
        exec(() -> {
            final ClipNode clip = (ClipNode) fixture.clipEvent.unwrap();
            clip.getNodes().insert(clip.getIndex(), 0);
        });
    }

    /**
     * One undo step: the event moves into the preview content at 4.0, then back into the clip's lane at 0.0.
     */
    private void roundTripTheEventThroughThePreviewInOneOperation(final ClipFixture fixture) {
        exec(() -> {
            final Document document = (Document) fixture.project.unwrap();
            final ClipNode clip = (ClipNode) fixture.clipEvent.unwrap();
            final NodeList nodes = clip.getNodes();
            final PointLane clipLane = clip.getPointLanes().getLane(true);
            // previewTheClip must have run first, since item 0 is cast to the preview's ClipNode.
            final PointLane insertedContentLane = ((ClipNode) nodes.getItems().get(0)).getPointLanes().getLane(true);
            final AudioNoteEventNode note = (AudioNoteEventNode) fixture.noteEvent.unwrap();

            // Everything up to endUndoStep forms one step named Move Notes, so a single undo
            // reverts the whole round trip. The finally block closes the step even if a move
            // throws.
            document.beginUndoStep("Move Notes", false);
            try {
                // Tracing the order, the note is finally added to the preview content lane, set to
                // 0.0 and removed from the clip lane, so it finishes in the preview content.
                clipLane.add((PointItem) note, false);
                note.setTime(4.0);
                insertedContentLane.remove(note);
                insertedContentLane.add((PointItem) note, false);
                note.setTime(0.0);
                clipLane.remove(note);
                // commit runs inside the undo step, so it is part of what the undo reverts.
                nodes.commit();
            } finally {
                document.endUndoStep(false);
            }
        });
    }

    /**
     * The control path: the event moves to 4.0 within the clip's own lane only.
     */
    private void roundTripTheEventThroughARealTimelineInOneOperation(final ClipFixture fixture) {
        exec(() -> {
            final Document document = (Document) fixture.project.unwrap();
            final ClipNode clip = (ClipNode) fixture.clipEvent.unwrap();
            final NodeList nodes = clip.getNodes();
            final PointLane clipLane = clip.getPointLanes().getLane(true);
            final AudioNoteEventNode note = (AudioNoteEventNode) fixture.noteEvent.unwrap();

            document.beginUndoStep("Move Notes", false);
            try {
                // The same add, move, remove and commit as the main path, without the preview
                // lane; the last time set on the note is 4.0.
                clipLane.add((PointItem) note, false);
                note.setTime(4.0);
                clipLane.remove(note);
                nodes.commit();
            } finally {
                document.endUndoStep(false);
            }
        });
    }

    private int undoCompletes(final TestProject project) {
        // The lambda can only write through an effectively final local, so an AtomicReference
        // carries the message out. It starts empty, which means success, and this local shadows
        // the field of the same name.
        final AtomicReference<String> mUndoFailure = new AtomicReference<>("");
        exec(() -> {
            try {
                ((Document) project.unwrap()).undo();
            } catch (final Throwable undoFailed) {
                mUndoFailure.set(" - undo threw: " + firstLine(undoFailed.getMessage()));
            }
        });
        this.mUndoFailure = mUndoFailure.get();
        // Returns 1 when the message is empty and 0 otherwise. For example, an undo that throws
        // with "x\ny" leaves " - undo threw: x" and returns 0.
        return mUndoFailure.get().isEmpty() ? 1 : 0;
    }

    /**
     * Keeps labels on one line: null gives "(no message)", "a\nb" gives "a", and text without a
     * newline is returned whole.
     */
    private static String firstLine(final String message) {
        if (message == null) {
            return "(no message)";
        }
        final int newline = message.indexOf('\n');
        return newline < 0 ? message : message.substring(0, newline);
    }

    /**
     * The message from the latest undoCompletes call; it is empty when that undo threw nothing.
     */
    private String mUndoFailure = "";

    private int realPoolCount(final Document document) {
        // Read through get, matching the exec wrapping used for every document change here.
        return get(() -> document.getRealPool().getTimelines().size());
    }

    private int dragAndDropPoolCount(final Document document) {
        return get(() -> document.getDragAndDropPool().getTimelines().size());
    }
}
