/*
 * Tests selection of launcher slots and scene rows: Select All and shift-click ranges across plain
 * tracks, a track group and nested groups. Fixtures add instrument tracks, call select on each of
 * their first SCENES slots through fillLauncher, then group some of the tracks. Ranges are built
 * with selectRange and Select All is pressed twice through selectAllFrom; counting helpers read
 * the selection's items inside get(...). Range sizes are checked as rows times three scenes
 * through cells, because ranges run from scene 0 to scene RANGE_SCENES - 1, and scene rows are
 * counted separately by type.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestItemSelection;
import com.drarovan.flt.app.testing.TestLauncherNoteSlot;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestSlotOrScene;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestTrackGroup;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneRow;
import unnamed.DeviceType;
import unnamed.MidiStatus;

/**
 * Selecting launcher slots and scene rows, alone and in ranges, around track groups.
 */
@TestCategory(name = "Application")
public class SlotSelectionTest extends DrarovanStudioIntegrationTest {

    /**
     * Scenes per project; every fillLauncher call selects this many slots on its track.
     */
    private static final int SCENES = 8;
    
    /** The number of scenes a range in these tests spans. */
    private static final int RANGE_SCENES = 3;

    @Override
    public long getUndoCountLimit() {
        return 100L;
    }

    @TestMethod
    public void selectAllReachesEveryLauncherClipWhenTheProjectHasGroupTracks() {
        SlotFixture x = buildFixture(createTestProject(SCENES, 0));

        TestItemSelection select = selectAllFrom(x.getLauncherSlots().get(0));

        // The default fixture has five tracks, so Select All must reach 5 × 8 = 40 slots, and none
        // of the selected items may be a scene row.
        check("launcher clips Select All reached", reached(select, x.getLauncherSlots())).isEqualTo(x.getLauncherSlots().size());
        check("scenes in a selection of slots", scenesIn(select)).isEqualTo(0);
    }

    @TestMethod
    public void selectAllReachesEveryLauncherClipWhenTheFirstTrackIsAGroup() {
        // Here the group is built from the first two tracks added, and launcherSlots.get(0) is
        // slot 0 of the third track added, which lies outside the group.
        SlotFixture x = buildFixture(createTestProject(SCENES, 0), true);

        TestItemSelection select = selectAllFrom(x.getLauncherSlots().get(0));

        check("launcher clips Select All reached", reached(select, x.getLauncherSlots())).isEqualTo(x.getLauncherSlots().size());
        check("scenes in a selection of slots", scenesIn(select)).isEqualTo(0);
    }

    @TestMethod
    public void selectAllReachesEveryLauncherClipFromAMixedSelection() {
        SlotFixture x = buildFixture(createTestProject(SCENES, 0), true);

        TestLauncherNoteSlot firstClip = x.getLauncherSlots().get(0);
        TestItemSelection select = firstClip.getSelection();
        // Adding the group's row at scene 0 to a slot gives exactly one scene row before Select
        // All is pressed.
        select.add(x.getGroupRow(0));
        check("the selection holds the group row too", scenesIn(select)).isEqualTo(1);

        select.selectAll();
        select.selectAll();

        check("launcher clips Select All reached", reached(select, x.getLauncherSlots())).isEqualTo(x.getLauncherSlots().size());
    }

    @TestMethod
    public void controlSelectAllReachesEveryLauncherClipWithoutGroupTracks() {
        final TestProject project = createTestProject(SCENES, 0);

        List<TestLauncherNoteSlot> all = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four ungrouped tracks give 4 × 8 = 32 slots, the control for the grouped fixtures.
            all.addAll(fillLauncher(project.addTrack(DeviceType.INSTRUMENT)));
        }

        check("CONTROL launcher clips Select All reached",
            reached(selectAllFrom(all.get(0)), all)).isEqualTo(all.size());
    }

    @TestMethod
    public void shiftClickRangeAnchoredOnASlotTakesEveryRowItCrosses() {
        SlotFixture x = buildFixture(createTestProject(SCENES, 0));
        
        // First to last spans six rows, the five tracks plus the group's own row: 6 × 3 = 18
        // items. First to second takes four rows, first, plain, the group row and second: 12
        // items. The two controls take two rows each: 6 items.
        check("across the group", range(x.getFirstTrack(), x.getLastTrack())).isEqualTo(cells(6));
        check("into the group", range(x.getFirstTrack(), x.getSecondTrack())).isEqualTo(cells(4));
        check("CONTROL no group crossed", range(x.getFirstTrack(), x.getPlainTrack())).isEqualTo(cells(2));
        check("CONTROL wholly inside the group", range(x.getSecondTrack(), x.getGroupedTrack())).isEqualTo(cells(2));
    }

    @TestMethod
    public void shiftClickRangeEndingOnAGroupRowKeepsThatRow() {
        SlotFixture x = buildFixture(createTestProject(SCENES, 0));

        TestLauncherNoteSlot moved = x.getFirstTrack().getSlot(0);
        TestSlotOrScene onRow = x.getGroupRow(2);
        
        TestItemSelection select = selectRange(moved, onRow);
        
        // From the first track's slot 0 to the group row at scene 2: the first and plain tracks
        // give 2 × 3 = 6 slots, and the group row adds its 3 scene rows.
        check("slots up to the group row", select.getSize() - scenesIn(select)).isEqualTo(cells(2));
        check("the group row itself", scenesIn(select)).isEqualTo(3);
    }
    
    @TestMethod
    public void shiftClickRangeAnchoredOnASceneStaysOnScenes() {
        SlotFixture x = buildFixture(createTestProject(SCENES, 0));
        // sceneRange returns -1 if any slot joined the selection, so each check also asserts that
        // a range anchored on a group row or a scene holds only scene rows, three of them for
        // scenes 0 to 2.
        check("group row into the group", sceneRange(x.getGroupRow(0), x.getSecondTrack().getSlot(2))).isEqualTo(RANGE_SCENES);
        check("scene column onto a track", sceneRange(x.getSceneSlot(0), x.getFirstTrack().getSlot(2))).isEqualTo(RANGE_SCENES);
        check("scene column into a group", sceneRange(x.getSceneSlot(0), x.getSecondTrack().getSlot(2))).isEqualTo(RANGE_SCENES);
        check("CONTROL along the group row", sceneRange(x.getGroupRow(0), x.getGroupRow(2))).isEqualTo(RANGE_SCENES);
        check("CONTROL along the scene column", sceneRange(x.getSceneSlot(0), x.getSceneSlot(2))).isEqualTo(RANGE_SCENES);
    }

    @TestMethod
    public void shiftClickRangeAnchoredInsideANestedGroupKeepsItsOwnRow() {
        NestedGroups x = buildNestedGroups(createTestProject(SCENES, 0));

        /* Anchored on the inner group, dropped on the outer one. */
        TestItemSelection select = selectRange(x.getInner().getSlot(0), x.getOuter().getSlot(2));

        // Three scene rows of the inner group plus three other items make the six of cells(2).
        check("the anchored row survived", scenesIn(select)).isEqualTo(RANGE_SCENES);
        check("the anchored row is the inner group's", holdsRowOf(select, x.getInner()));
        check("the outer row, which holds it, gave way", !holdsRowOf(select, x.getOuter()));
        check("the rows the range swept", select.getSize()).isEqualTo(cells(2));
    }

    @TestMethod
    public void shiftClickRangeAnchoredOnAnOuterRowDropsTheNestedOneItEndsOn() {
        NestedGroups x = buildNestedGroups(createTestProject(SCENES, 0));

        /* The mirrored case, anchored on the outer group and dropped on the inner one. */
        TestItemSelection select = selectRange(x.getOuter().getSlot(0), x.getInner().getSlot(2));

        // Only the outer group's three scene rows remain; the drag's end inside the inner group
        // adds nothing.
        check("one row survived, and nothing beside it", select.getSize()).isEqualTo(RANGE_SCENES);
        check("all of it scenes", scenesIn(select)).isEqualTo(RANGE_SCENES);
        check("it is the outer group's", holdsRowOf(select, x.getOuter()));
        check("not the nested one the drag ended on", !holdsRowOf(select, x.getInner()));
    }
    
    @TestMethod
    public void shiftClickRangeDraggedUpwardsTakesTheRowsInsideIt() {
        final TestProject project = createTestProject(SCENES, 0);
        final TestTrack upper = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack lower = project.addTrack(DeviceType.INSTRUMENT);
        
        fillLauncher(upper);
        fillLauncher(lower);
        
        // The automation lane gives the lower track a second visible row. From that track's first
        // row to the upper track's scene 2 is 2 rows × 3 = 6 items; starting on the automation row
        // adds a third row, giving 9.
        revealAnAutomationLane(lower);
        check("the lower track shows two rows", revealedLaneCount(lower)).isEqualTo(2);
        
        // When: a slot on the first row of the lower track is shift-dragged upwards,
        // released on the upper track's third scene, then
        check("from the first row of the lower track", range(lower.getSlot(0), upper.getSlot(2))).isEqualTo(cells(2));
        // When: the same drag start is made on the lower track's second row, then
        check("from its second row", range(automationSlot(lower, 0), upper.getSlot(2))).isEqualTo(cells(3));
    }

    private int cells(int rows) {
        // Items in a range of the given rows. The 3 matches RANGE_SCENES, the scenes each range
        // spans, so cells(2) is 6 and cells(6) is 18.
        return rows * 3;
    }
    
    private int sceneRange(TestSlotOrScene anchor, TestSlotOrScene dropOn) {
        TestItemSelection selection = selectRange(anchor, dropOn);
        int scenes = scenesIn(selection);
        // The scene-row count only when the selection holds nothing else; otherwise -1, which no
        // expected count matches.
        return scenes == selection.getSize() ? scenes : -1;
    }
    
    private int range(TestTrack first, TestTrack last) {
        // Runs from slot 0 of the first track to slot RANGE_SCENES - 1 of the last, so each track
        // row in between contributes RANGE_SCENES items.
        return range(first.getSlot(0), last.getSlot(RANGE_SCENES - 1));
    }
    
    /**
     * The number of items in the range from {@code anchor} to {@code dropOn}.
     */
    private int range(TestSlotOrScene anchor, TestSlotOrScene dropOn) {
        return selectRange(anchor, dropOn).getSize();
    }
    
    private TestItemSelection selectRange(TestSlotOrScene anchor, TestSlotOrScene dropOn) {
        // Takes the anchor's selection, then adds the span from anchor to dropOn as a shift-click
        // would; the same selection object is returned for counting.
        final TestItemSelection selection = anchor.getSelection();
        selection.add(anchor, dropOn);
        return selection;
    }

    /** Selects the given clip and presses Select All twice. */
    private TestItemSelection selectAllFrom(TestLauncherNoteSlot clip) {
        final TestItemSelection selection = clip.getSelection();
        // Both presses are made before any count is read.
        selection.selectAll();
        selection.selectAll();
        return selection;
    }
    
    /**
     * @return the number of the given slots that {@code selection} holds.
     */
    private int reached(TestItemSelection selection, List<TestLauncherNoteSlot> slots) {
        return get(() -> {
            // Counts each given slot whose handle is among the held items, using one read of the
            // items inside get(...); a slot listed twice counts twice.
            List<?> held = selection.getHandle().getItems();
            int seen = 0;
            for (TestLauncherNoteSlot clip : slots) {
                if (held.contains(clip.getHandle())) {
                    seen++;
                }
            }
            return seen;
        });
    }

    /**
     * @return the number of scene rows in the selection.
     */
    private int scenesIn(TestItemSelection selection) {
        return get(() -> {
            int scenes = 0;
            for (ModelRef item : selection.getHandle().getItems()) {
                // Only SceneRow items count; slots and any other items are skipped.
                if (item instanceof SceneRow) {
                    scenes++;
                }
            }
            return scenes;
        });
    }

    /**
     * Groups a first track, then groups that group together with a second track, so the
     * first group is nested inside the second.
     */
    private NestedGroups buildNestedGroups(TestProject project) {
        TestTrack moving = project.addTrack(DeviceType.INSTRUMENT);
        TestTrack staying = project.addTrack(DeviceType.INSTRUMENT);
        fillLauncher(moving);
        fillLauncher(staying);
        // The inner group holds only the moving track, so group() runs on its selection alone; the
        // outer grouping then adds the staying track to the inner group's selection.
        moving.getSelection().group();
        TestTrackGroup inner = getTestObject(() -> moving.getHandle().groupSelected(),
            TestTrackGroup.class);

        final TestItemSelection selection = inner.getSelection();
        selection.add(staying);
        selection.group();
        TestTrackGroup outer = getTestObject(() -> inner.getHandle().groupSelected(),
            TestTrackGroup.class);
        return new NestedGroups(outer, inner);
    }

    /** @return whether {@code selection} holds the scene row of {@code group}. */
    private boolean holdsRowOf(TestItemSelection selection, TestTrackGroup group) {
        return get(() -> {
            for (ModelRef item : selection.getHandle().getItems()) {
                // A row matches when its owner group is identical to this group's handle, so a row
                // of a nested or enclosing group does not count.
                if (item instanceof SceneRow && ((SceneRow) item).getOwnerGroup() == group.getHandle()) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Adds an automation lane to the track and makes its lanes visible.
     */
    private void revealAnAutomationLane(TestTrack track) {
        // The lane is added first, then the track's lanes are made visible inside exec(...), so
        // revealedLaneCount sees both rows.
        track.addLane(4, MidiStatus.CHANNEL_CONTROLLER, 1);
        exec(() -> track.getHandle().getLanes().setVisible(true));
    }

    /** @return the number of the track's visible lanes. */
    private int revealedLaneCount(TestTrack track) {
        return get(() -> track.getHandle().getVisibleLanes(true, true, true, false).size());
    }

    /** @return the track's first automation lane's slot at the given scene. */
    private TestSlotOrScene automationSlot(TestTrack track, int scene) {
        // Wraps the slot at the given scene on the track's first automation lane, so a range can
        // be anchored on that row.
        return getTestObject(() -> track.getHandle().getAutomation().getLane(0).getSlots().get(scene),
            TestSlotOrScene.class);
    }

    private SlotFixture buildFixture(TestProject project) {
        // Default layout: the group is made of the third and fourth tracks added.
        return buildFixture(project, false);
    }

    /**
     * Five tracks with filled launchers, the third and fourth of them in fixture order
     * grouped. With {@code indenterFirst} the group is made of the first two tracks of
     * the project.
     */
    private SlotFixture buildFixture(TestProject project, boolean indenterFirst) {
        final TestTrack trackBefore = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack firstInGroup = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack lastInGroup = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack trackAfter = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack trackPlain = project.addTrack(DeviceType.INSTRUMENT);

        // The layouts differ only in order. With indenterFirst, the first two tracks added become
        // thirdInPlace and fourthInPlace, which are grouped below, and the next two take first and
        // second place; trackPlain stays last in both.
        final TestTrack firstInPlace = indenterFirst ? lastInGroup : trackBefore;
        final TestTrack secondInPlace = indenterFirst ? trackAfter : firstInGroup;
        final TestTrack thirdInPlace = indenterFirst ? trackBefore : lastInGroup;
        final TestTrack fourthInPlace = indenterFirst ? firstInGroup : trackAfter;

        List<TestLauncherNoteSlot> launcherSlots = new ArrayList<>();
        // Slots are gathered in fixture order, SCENES per track, so launcherSlots.get(0) is slot 0
        // of firstInPlace.
        for (TestTrack track :  List.of(firstInPlace, secondInPlace, thirdInPlace, fourthInPlace, trackPlain)) {
            launcherSlots.addAll(fillLauncher(track));
        }

        // Grouping needs both tracks selected; groupSelected on thirdInPlace is then wrapped as
        // the group.
        TestItemSelection selection = thirdInPlace.getSelection();
        selection.add(fourthInPlace);
        selection.group();
        TestTrackGroup group = getTestObject(() -> thirdInPlace.getHandle().groupSelected(), 
            TestTrackGroup.class);

        // The constructor's order maps firstInPlace to firstTrack, secondInPlace to plainTrack,
        // thirdInPlace to secondTrack, fourthInPlace to groupedTrack and trackPlain to lastTrack.
        return new SlotFixture(project, firstInPlace, secondInPlace, group, thirdInPlace, fourthInPlace,
                trackPlain, launcherSlots);
    }
    
    private List<TestLauncherNoteSlot> fillLauncher(TestTrack track) {
        // Calls select on slots 0 to SCENES - 1 of the track in order and returns them in that
        // order.
        List<TestLauncherNoteSlot> slots = new ArrayList<>(SCENES);
        for (int i = 0; i < SCENES; i++) {
            TestLauncherNoteSlot slot = track.getSlot(i);
            slot.select();
            slots.add(slot);
        }
        return slots;
    }

    /**
     * The tracks of buildFixture by where they stand: the first one, its plain neighbour, the two
     * grouped ones (second and grouped), the last one; the group and the launcher slots filled.
     */
    private final class SlotFixture {
        private final TestProject project;
        private final TestTrack firstTrack;
        private final TestTrack plainTrack;
        private final TestTrackGroup group;
        private final TestTrack secondTrack;
        private final TestTrack groupedTrack;
        private final TestTrack lastTrack;
        private final List<TestLauncherNoteSlot> launcherSlots;

        SlotFixture(TestProject project, TestTrack firstTrack, TestTrack plainTrack, TestTrackGroup group,
                TestTrack secondTrack, TestTrack groupedTrack, TestTrack lastTrack, List<TestLauncherNoteSlot> launcherSlots) {
            this.project = project;
            this.firstTrack = firstTrack;
            this.plainTrack = plainTrack;
            this.group = group;
            this.secondTrack = secondTrack;
            this.groupedTrack = groupedTrack;
            this.lastTrack = lastTrack;
            this.launcherSlots = launcherSlots;
        }

        TestTrack getFirstTrack() {
            return firstTrack;
        }

        TestTrack getPlainTrack() {
            return plainTrack;
        }

        TestTrack getSecondTrack() {
            return secondTrack;
        }

        TestTrack getGroupedTrack() {
            return groupedTrack;
        }

        TestTrack getLastTrack() {
            return lastTrack;
        }

        List<TestLauncherNoteSlot> getLauncherSlots() {
            return launcherSlots;
        }

        /** The group's row at the scene. */
        TestSlotOrScene getGroupRow(int scene) {
            return group.getSlot(scene);
        }

        /** The scene, in the scene column. */
        TestSlotOrScene getSceneSlot(int scene) {
            // SlotFixture is an inner, non-static class so it can call the enclosing test's
            // getTestObject; the scene is read by index from the document's arrangement.
            return getTestObject(() -> ((Document) project.getModel()).arrangement().getScenes().get(scene),
                TestSlotOrScene.class);
        }
    }

    /** A group (inner) inside another group (outer). */
    private record NestedGroups(TestTrackGroup outer, TestTrackGroup inner) {
        TestTrackGroup getOuter() {
            return outer;
        }

        TestTrackGroup getInner() {
            return inner;
        }
    }
}
