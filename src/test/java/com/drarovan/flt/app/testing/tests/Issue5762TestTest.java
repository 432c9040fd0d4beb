/*
 * Runs Issue5762Test unchanged, and the nested EraseUndo test, through the inherited harness
 * helper; each is expected to return just its one method name.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DeviceType;
import unnamed.EditTools;
import unnamed.EraseDrag;
import unnamed.LaneGroup;
import unnamed.NoteEventTimeline;

/** The in-app Issue5762Test, run through the harness: an erase drag erases its range from every lane it covers. */
class Issue5762TestTest extends InAppTestCase {
    @Test
    void aLaneGroupAddedDuringTheDragIsErased() throws Throwable {
        assertEquals(List.of("aLaneGroupAddedDuringTheDragIsErased"), run(new Issue5762Test(), name -> true));
    }

    @Test
    void undoingAnEraseBringsBackTheErasedAudio() throws Throwable {
        assertEquals(List.of("undoingAnEraseBringsBackTheErasedAudio"), run(new EraseUndo(), name -> true));
    }

    /**
     * Public and static, so the harness helper can create it without an outer instance; it builds
     * its own project with one audio clip that holds one note event.
     */
    public static class EraseUndo extends DrarovanStudioIntegrationTest {
        @TestMethod
        public void undoingAnEraseBringsBackTheErasedAudio() {
            final var project = createTestProject(8, 0);
            final var clip = createAudioNoteClipEvent(0, 8, true);
            // The clip is put on a new audio track before its event timeline is taken, and the
            // dummy event goes into that timeline.
            project.addTrack(DeviceType.AUDIO).getClips().addEvent(clip, project.getArrangerEditorSelection());
            final var timeline = clip.getEventTimeline().getOrCreate(true);
            timeline.addEvent(createDummyAudioNoteEvent(0, 8), project.getArrangerEditorSelection());
            // The timeline's model is used as a NoteEventTimeline for count and eventsBetween, and
            // as a LaneGroup for the erase.
            final var events = (NoteEventTimeline) timeline.getModel();

            // Start, activate and commit happen in this order inside one exec block; the checks
            // read their values through get.
            exec(() -> {
                final EraseDrag erase = EditTools.instance().startErase(List.of((LaneGroup) events), 4, -2, true,
                    false, true, null);
                erase.setActive(true);
                erase.commit();
            });
            // Before the erase the timeline holds one event; cutting a range out of its middle
            // leaves two pieces, and neither reaches into 2.5 to 3.5.
            check("events after the erase", get(events::count)).isEqualTo(2);
            check("events in the erased range", get(() -> events.eventsBetween(2.5, 3.5).size())).isEqualTo(0);

            // One undo is expected to take back the whole committed erase: one event again,
            // covering the range.
            project.undo();
            check("events after undo", get(events::count)).isEqualTo(1);
            check("events in the range after undo", get(() -> events.eventsBetween(2.5, 3.5).size())).isEqualTo(1);
        }
    }
}
