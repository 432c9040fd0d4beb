/*
 * ProjectTest holds two in-app methods. The JUnit tests look up each method's node by name and run
 * it. Grouping two selected tracks must pass. Routing two tracks into each other and then
 * activating the engine must fail with a single AssertionError that lists both problems in call
 * order, holds the engine's reason among its suppressed exceptions, and leaves the project closed.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.DocumentTree;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DeviceType;
import unnamed.SelectionItem;

/** In-app tests driving a project through TestProject, run by the harness as the program runs them. */
class TestProjectTest extends InAppTestCase {
    /** The in-app test: its methods run on the test's thread, the model on the event thread. */
    public static class ProjectTest extends DrarovanStudioTest {
        /**
         * The document is kept in a static field so that the JUnit test can inspect it after the
         * run has thrown.
         */
        static Document closed;

        @TestMethod
        public void groupsTheSelectedTracks() {
            final TestProject project = createTestProject(0, 1);
            final TestTrack audio = project.addTrackOfType(DeviceType.AUDIO);
            final TestTrack instrument = project.addTrackOfType(DeviceType.INSTRUMENT);
            // The instrument track is added second and sits at index 1; the check's message gives
            // the rule it relies on.
            check("a new track goes after the selected one", project.getTrackGroup().childAt(1).getName()).isEqualTo("Instrument");
            final TestItemSelection selection = project.getItemSelection();
            // The selection is cleared first, so only the two new tracks end up in the group.
            selection.clear();
            selection.add(audio);
            selection.add(instrument);
            selection.group();
            // The group takes index 0. With the two tracks moved into it, the top level holds 2
            // entries: the group and the one track that was not selected.
            final TestTrackGroup group = cast(project.getTrackGroup().childAt(0), TestTrackGroup.class);
            check("tracks in the group", group.childCount()).isEqualTo(2);
            check("top-level tracks", project.getTrackGroup().childCount()).isEqualTo(2);
            project.validateVertices();
        }

        @TestMethod
        public void routesTwoTracksIntoEachOther() {
            final TestProject project = createTestProject(0, 2);
            // exec runs this on the event thread. Track 0 feeds track 1 before its fader and track
            // 1 feeds track 0 after its fader, which forms a loop.
            exec(() -> {
                final List<SelectionItem> tracks = ((Document) project.getModel()).getRootTrackGroup().getChildren();
                tracks.get(0).preFaderOutput().apply(tracks.get(1).inputSelection());
                tracks.get(1).postFaderOutput().apply(tracks.get(0).inputSelection());
            });
            // The document is stored before the two checks, so the JUnit test can find it once the
            // run has failed.
            closed = (Document) project.getModel();
            project.validateVertices();
            project.activateEngine();
        }
    }

    private static AnnotationBasedTest.MethodNode method(final String name) throws Exception {
        for (final TestNode node : methodsOf(new ProjectTest()))
            if (node.getTestName().equals(name))
                return (AnnotationBasedTest.MethodNode) node;
        // A name that ProjectTest does not declare fails at once instead of returning null.
        throw new AssertionError("no test method " + name);
    }

    @Test
    void groupingTheSelectedTracksPasses() throws Throwable {
        method("groupsTheSelectedTracks").run();
    }

    /** What the wrappers record on the engine thread fails the test once it has run, and its project is closed. */
    @Test
    void feedbackLoopAndMissingEngineFailTheTest() throws Exception {
        final AnnotationBasedTest.MethodNode node = method("routesTwoTracksIntoEachOther");
        // Both failures come back in one error, one per line in call order: the feedback loop
        // first, then the engine.
        final AssertionError error = assertThrows(AssertionError.class, node::run);
        assertEquals(List.of("containFeedbackLoops", "Could not activate audio engine"), List.of(error.getMessage().split("\n")));
        // The first suppressed exception's cause carries the engine's own reason.
        assertEquals("no audio engine is connected", error.getSuppressed()[0].getCause().getMessage());
        // A null owner shows that the project was closed after the failed run.
        assertNull(DocumentTree.ownerOf(ProjectTest.closed));
    }
}
