/*
 * Checks how LaneNavigator moves a slot cursor between lanes around a track group, once with the
 * arranger flag and once with the mixer flag. Each test builds a fresh fixture of three instrument
 * tracks, the last two of them grouped. It then either takes one step back and compares by
 * identity where the cursor landed, or walks up to MAX_STEPS steps and checks whether the target
 * lane was reached. Model reads happen inside get(...), and every cursor starts on the slot at
 * scene SCENE.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTrackGroup;
import com.drarovan.flt.document.core.master.TrackModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.RangeEndpoint;
import unnamed.LaneNode;
import unnamed.LaneSlot;
import unnamed.DeviceType;
import unnamed.SelectionRange;
import unnamed.ViewHost;
import unnamed.LaneNavigator;

/**
 * Stepping from lane to lane around a track group, in the arranger and in the mixer.
 */
@TestCategory(name = "Issues")
public class SlotLaneNavigationTest extends DrarovanStudioIntegrationTest {

    /**
     * Scenes created in each fixture's project; only scene SCENE is ever navigated.
     */
    private static final int SCENES = 4;
    private static final int SCENE = 0;
    
    /**
     * Upper bound on walk steps, so a navigator that cycles between lanes ends the walk instead of
     * looping forever.
     */
    private static final int MAX_STEPS = 12;

    /**
     * Passed as the arranger flag of stepBack and stepForward; MIXER passes false.
     */
    private static final boolean ARRANGER = true;
    private static final boolean MIXER = false;

    @Override
    public long getUndoCountLimit() {
        return 100L;
    }

    @TestMethod
    public void inTheMixerSteppingBackFromTheFirstChildLandsOnTheGroupsOwnRow() {
        LaneFixture x = buildFixture();

        // Compared by identity with the group's own row; a null landing, meaning no step was
        // possible, fails the check.
        check("left from the group's first child landed on the group's own row", 
            stepBackFrom(x.getFirstChild(), MIXER) == get(() -> x.getGroup().getHandle().getOwnRow()));
    }
    
    @TestMethod
    public void inTheArrangerSteppingBackFromTheFirstChildLandsOnTheGroupMasterTrack() {
        LaneFixture x  = buildFixture();
        
        check("up from the group's first child landed on the group master's lane",
            stepBackFrom(x.getFirstChild(), ARRANGER) 
                == get(() -> x.getGroup().getHandle().getMaster().getLane()));
    }
    
    @TestMethod
    public void inTheArrangerSteppingBackFromTheGroupMasterLandsOnTheGroupsOwnRow() {
        LaneFixture x = buildFixture();

        check("up from the group master's lane landed on the group's own row", 
            stepBackFrom(x.getGroup().getMaster(), ARRANGER) 
            == get(() -> x.getGroup().getHandle().getOwnRow()));
    }
    
    @TestMethod
    public void steppingBackOutOfATrackGroupReachesTheTrackBeforeIt() {
        LaneFixture x = buildFixture();
        
        // Both views are walked on the same fixture. Each message names the view and the trail of
        // lane names the walk went through.
        for (boolean a : List.of(ARRANGER, MIXER)) {
            WalkResult walk = walkLanes(x.getFirstChild(), x.getTrackBefore(), true, a);
            check((a ? "arranger" : "mixer") + ": stepping back out of the group reached the track before it, via "
                + walk.getTrail(),
                walk.isFound());
        }
    }
    
    @TestMethod
    public void controlSteppingForwardFromTheTrackBeforeAGroupReachesInsideIt() {
        LaneFixture x = buildFixture();

        for (boolean a : List.of(ARRANGER, MIXER)) {
            // The control case, walking the opposite way from the test above: from the track
            // before the group forward to its first child.
            WalkResult walk = walkLanes(x.getTrackBefore(), x.getFirstChild(), false, a);
            check("CONTROL " + (a ? "arranger" : "mixer") 
                + ": stepping forward reached the group's first child, via " + walk.getTrail(),
                walk.isFound());
        }
    }

    /**
     * Where a single step back from a slot on {@code lane} lands, as the arranger or
     * the mixer would see it.
     */
    private ViewHost stepBackFrom(TestTrack lane, boolean arranger) {
        return get(() -> {
            // A cursor endpoint is made on the lane's slot at SCENE. A null result from stepBack
            // maps to null; otherwise the landed endpoint's target is read as a LaneNode and its
            // host returned.
            LaneSlot origin = lane.getHandle().getSlot(SCENE);
            SelectionRange landed = LaneNavigator.create().stepBack(null, RangeEndpoint.forSlot(origin), arranger);
            return landed == null ? null : ((LaneNode) ((RangeEndpoint) landed).getTarget()).getHost();
        });
    }
    
    /**
     * Steps one slot at a time and collects the lane under the cursor, until it lands on
     * {@code target}, stops moving, or travels {@code MAX_STEPS} without finding it.
     */
    private WalkResult walkLanes(TestTrack start, TestTrack target, boolean back, boolean arranger) {
        return get(() -> {
            final LaneNavigator nav = LaneNavigator.create();
            TrackModel targetLane = target.getHandle();
            List<String> trail = new ArrayList<>();
            LaneNode current = start.getHandle().getSlot(SCENE);
            // Each step starts from the node the previous one reached. A null landing, or a
            // landing on the current node, means the cursor did not move, so the walk stops early
            // instead of using its remaining steps.
            for (int i = 0; i < MAX_STEPS; i++) {
                RangeEndpoint cursor = RangeEndpoint.forSlot(current);
                SelectionRange landed = back ? nav.stepBack(null, cursor, arranger) : nav.stepForward(null, cursor, arranger);
                LaneNode node = landed == null ? null : (LaneNode) ((RangeEndpoint) landed).getTarget();
                if (node == null || node == current) {
                    break;
                }
                current = node;
                // Lane names are collected so a failed check shows the route; for example, three
                // steps give "A -> B -> C", and on success the target's name is the last entry.
                TrackModel lane = current.getHost().getTrackLane();
                trail.add(lane.getName());
                // Success is identity with the target's handle, and the walk returns at the first
                // node whose lane matches.
                if (lane == targetLane) {
                    return new WalkResult(true, String.join(" -> ", trail));
                }
            }
            // Reached when MAX_STEPS ran out or the cursor stopped moving; an empty trail reads
            // "nothing" so the message still makes sense when the very first step failed.
            return new WalkResult(false, trail.isEmpty() ? "nothing" : String.join(" -> ", trail));
        });
    }

    private LaneFixture buildFixture() {
        // Tracks are added in this order, so the track before the group comes ahead of the two
        // tracks that are grouped.
        final TestProject project = createTestProject(SCENES, 0);
        final TestTrack before = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack firstInGroup = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack lastInGroup = project.addTrack(DeviceType.INSTRUMENT);
        // Both tracks must be in the selection when group() runs. groupSelected on the first
        // grouped track is then wrapped as the TestTrackGroup the tests read.
        TestItemSelection selection = firstInGroup.getSelection();
        selection.add(lastInGroup);
        selection.group();
        TestTrackGroup group = getTestObject(() -> firstInGroup.getHandle().groupSelected(), 
            TestTrackGroup.class);
        return new LaneFixture(project, before, group, firstInGroup, lastInGroup);
    }

    /** Three tracks: the one before a group, and the group's two tracks. */
    private record LaneFixture(TestProject project, TestTrack trackBefore, TestTrackGroup group, TestTrack firstChild,
            TestTrack lastChild) {
        TestTrack getTrackBefore() {
            return trackBefore;
        }

        TestTrackGroup getGroup() {
            return group;
        }

        TestTrack getFirstChild() {
            return firstChild;
        }
    }

    /** Whether a walk found its lane, and the lanes it went through. */
    private record WalkResult(boolean found, String trail) {
        boolean isFound() {
            return found;
        }

        String getTrail() {
            return trail;
        }
    }
}
