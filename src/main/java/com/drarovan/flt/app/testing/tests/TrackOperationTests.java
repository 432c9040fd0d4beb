/*
 * Application tests for tracks in a fresh test project: grouping a batch of tracks, grouping then
 * dissolving and ungrouping, and renaming with undo and redo. Each test acts through the project's
 * item selection or a track and asserts counts, names and saved state with check. testRenameTrack
 * is shared by a plain name and a malformed name. checkMidiParameterAutomation asserts that a MIDI
 * mapping target exists and that the selection item has an automation lane for it.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTrackGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.Automatable;
import unnamed.AutomationLane;
import unnamed.AutomationTarget;
import unnamed.DeviceType;
import unnamed.MidiMapping;
import unnamed.MidiParameter;
import unnamed.SelectionItem;

@TestCategory(name = "Application")
public class TrackOperationTests extends DrarovanStudioTest {

    @Override
    public long getUndoCountLimit() {
        return 75;
    }

    @TestMethod
    public void testTrackGrouping() {
        final TestProject testProject = createTestProject(8, 0);
        final int count = 16;
        final List<TestTrack> testTracks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            testTracks.add(testProject.createTrack(DeviceType.AUDIO));
        }

        final TestItemSelection itemSelection = testProject.getItemSelection();
        // Clearing first leaves only the 16 new tracks in the selection, which is what the size
        // check counts.
        itemSelection.clear();
        for (final TestTrack testTrack : testTracks) {
            itemSelection.add(testTrack);
        }
        check("Created Tracks", itemSelection.size()).isEqualTo(count);
        itemSelection.group();
        // The new group is read from index 0 of the project's root track group, so the test
        // expects grouping to place it there.
        final TestTrackGroup trackGroup =
            (TestTrackGroup) cast(testProject.getTrackGroup().childAt(0), TestTrackGroup.class);

        // All 16 selected tracks must end up as children of that one group.
        check("Tracks in TrackGroup", trackGroup.childCount()).isEqualTo(count);
    }

    @TestMethod
    public void testTrackGroupingAndUngrouping() {
        final TestProject testProject = createTestProject(8, 0);
        final int count = 24;
        final List<TestTrack> testTracks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            testTracks.add(testProject.createTrack(DeviceType.AUDIO));
        }

        final TestItemSelection itemSelection = testProject.getItemSelection();
        itemSelection.clear();
        for (final TestTrack testTrack : testTracks) {
            itemSelection.add(testTrack);
        }
        check("Created Tracks", itemSelection.size()).isEqualTo(count);

        // Counted after the 24 tracks exist and before grouping, so afterwards the same number of
        // children must be back at the top level.
        final int tracksBefore = testProject.getTrackGroup().childCount();
        itemSelection.group();
        final TestTrackGroup trackGroup =
            (TestTrackGroup) cast(testProject.getTrackGroup().childAt(0), TestTrackGroup.class);
        // The group is dissolved and the selection is then ungrouped; only the top-level count
        // before and after is compared.
        trackGroup.dissolve();
        itemSelection.ungroup();
        final int tracksAfter = testProject.getTrackGroup().childCount();
        check("Tracks Before/After", tracksBefore).isEqualTo(tracksAfter);
    }

    @TestMethod
    public void testTrackRename() {
        testRenameTrack("Renamed");
    }

    @TestMethod
    public void testTrackRenameInvalid() {
        testRenameTrack(
            new String(new char[]{'\uD800', 'H', 'E', 'L', 'L', 'O'}));
    }

    private void checkMidiParameterAutomation(
        final SelectionItem selectionItem,
        final MidiMapping mapping,
        final int channel,
        final MidiParameter parameter,
        final int value
    ) {

        // Looks up the automation target on the mapping for this channel, parameter and value.
        final AutomationTarget automationAtom = mapping.getTarget(channel, parameter, value);

        check("Has " + parameter.getName() + "/" + value + " Atom on channel " + channel, automationAtom)
            .isNotNull();
        // Returning here keeps a missing target out of the cast and lane lookup below.
        if (automationAtom == null) {
            return;
        }
        // The target is cast to Automatable to ask the selection item for its automation lane.
        final AutomationLane clipLane = selectionItem.getLane((Automatable) automationAtom);
        check("Has " + parameter.getName() + "/" + value + " AutomationClipLane on channel " + channel,
                clipLane)
            .isNotNull();
    }

    private void testRenameTrack(final String trackName) {
        final TestProject testProject = createTestProject();
        final TestTrack track = testProject.createTrack(DeviceType.INSTRUMENT);
        // A new instrument track must start with the default name and display name.
        check(track.getName()).isDefaultName();
        check(track.getDisplayName()).isDefaultDisplayName();

        track.rename(trackName);

        check(track.getName()).isEqualTo(trackName);
        check(track.getDisplayName()).isEqualTo(trackName);
        // After the rename the project must be loaded and unsaved. Undo must restore both default
        // names and the saved state, and redo must bring trackName back.
        check(testProject.isFinishedLoading());
        check(!testProject.isSaved());
        testProject.undo();

        check(track.getName()).isDefaultName();
        check(track.getDisplayName()).isDefaultDisplayName();
        check(testProject.isSaved());
        testProject.redo();

        check(track.getName()).isEqualTo(trackName);
        check(track.getDisplayName()).isEqualTo(trackName);
    }

}
