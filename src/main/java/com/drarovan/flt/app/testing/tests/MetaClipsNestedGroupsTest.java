/*
 * Checks how many meta clips each group track in a nested hierarchy reports after clips are added
 * inside it. Each test builds root, then group A, then group B under A, with an instrument track
 * under B holding a 4.0-long clip at 0.0. The tests then vary one thing: a clip on A's master
 * track, a group added to A and removed again, a second track directly under A, or each step in
 * its own event. The expected counts are 1 for B, and 1 for A and root unless A receives a second
 * clip at 32.0, which makes them 2. Edits run through editInOneEvent, and counts are read only
 * after the event ends.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;
import com.drarovan.flt.document.core.master.TrackNode;

import java.util.function.Supplier;

import unnamed.ClipLoopSettings;
import unnamed.CurveSource;
import unnamed.DeviceType;
import unnamed.MetaClips;
import unnamed.Track;

@TestCategory(name = "Issues")
public class MetaClipsNestedGroupsTest extends DrarovanStudioTest {

   @TestMethod
   public void threeLevelsBuiltTopDownInOneEvent() {
      Document document = documentWithObjectManager(createTestProject());
      GroupTrack rootGroup = document.getRootGroup();
      // A lambda cannot assign local variables, so the groups made inside the event are passed out
      // through this array.
      GroupTrack[] groups = new GroupTrack[2];
      editInOneEvent(document, () -> {
         GroupTrack groupA = addGroupTo(rootGroup);
         GroupTrack groupB = addGroupTo(groupA);
         Track track = addTrackTo(groupB);
         addClip(track, 0.0);
         groups[0] = groupA;
         groups[1] = groupB;
      });

      // Counts are checked from the innermost group outward.
      checkMetaClipCount("B", groups[1], 1);
      checkMetaClipCount("A", groups[0], 1);
      checkMetaClipCount("root", rootGroup, 1);
   }

   @TestMethod
   public void groupOfGroupsDirectlyInvalidatedAfterItsChildGroupByAMasterClip() {
      Document document = documentWithObjectManager(createTestProject());
      GroupTrack rootGroup = document.getRootGroup();
      GroupTrack[] groups = new GroupTrack[2];
      editInOneEvent(document, () -> {
         GroupTrack groupA = addGroupTo(rootGroup);
         GroupTrack groupB = addGroupTo(groupA);
         Track track = addTrackTo(groupB);
         addClip(track, 0.0);
         // The second clip at 32.0 sits on A's own master track, so A and root expect 2 while B
         // stays at 1.
         addClip(groupA.getMasterTrack(), 32.0);
         groups[0] = groupA;
         groups[1] = groupB;
      });

      checkMetaClipCount("B", groups[1], 1);
      checkMetaClipCount("A", groups[0], 2);
      checkMetaClipCount("root", rootGroup, 2);
   }

   @TestMethod
   public void groupOfGroupsDirectlyInvalidatedAfterItsChildGroupByAddingAndRemovingAGroup() {
      Document document = documentWithObjectManager(createTestProject());
      GroupTrack rootGroup = document.getRootGroup();
      GroupTrack[] groups = new GroupTrack[2];
      editInOneEvent(document, () -> {
         GroupTrack groupA = addGroupTo(rootGroup);
         GroupTrack groupB = addGroupTo(groupA);
         Track track = addTrackTo(groupB);
         addClip(track, 0.0);

         // Group C is added and removed within the same event, and the expected counts are the
         // same as in the first test.
         GroupTrack groupC = addGroupTo(groupA);
         groupA.removeChild(groupC);

         groups[0] = groupA;
         groups[1] = groupB;
      });

      checkMetaClipCount("B", groups[1], 1);
      checkMetaClipCount("A", groups[0], 1);
      checkMetaClipCount("root", rootGroup, 1);
   }

   @TestMethod
   public void mixedGroupDirectlyInvalidatedAfterItsChildGroup() {
      Document document = documentWithObjectManager(createTestProject());
      GroupTrack rootGroup = document.getRootGroup();
      GroupTrack[] groups = new GroupTrack[2];
      editInOneEvent(document, () -> {
         GroupTrack groupA = addGroupTo(rootGroup);
         GroupTrack groupB = addGroupTo(groupA);
         Track trackB = addTrackTo(groupB);
         addClip(trackB, 0.0);
         // This track sits directly under A rather than under B, and its clip at 32.0 raises A and
         // root to 2.
         Track trackA = addTrackTo(groupA);
         addClip(trackA, 32.0);
         groups[0] = groupA;
         groups[1] = groupB;
      });

      checkMetaClipCount("B", groups[1], 1);
      checkMetaClipCount("A", groups[0], 2);
      checkMetaClipCount("root", rootGroup, 2);
   }

   @TestMethod
   public void groupOfGroupsDirectlyInvalidatedAfterItsChildGroupInSeparateEvents() {
      Document document = documentWithObjectManager(createTestProject());
      GroupTrack rootGroup = document.getRootGroup();

      // Each step is its own event. The Supplier overload returns the created object, which is
      // cast back to its type.
      GroupTrack groupA = (GroupTrack) editInOneEvent(document, () -> addGroupTo(rootGroup));
      GroupTrack groupB = (GroupTrack) editInOneEvent(document, () -> addGroupTo(groupA));
      Track track = (Track) editInOneEvent(document, () -> addTrackTo(groupB));
      editInOneEvent(document, () -> addClip(track, 0.0));
      editInOneEvent(document, () -> addClip(groupA.getMasterTrack(), 32.0));

      checkMetaClipCount("B", groupB, 1);
      checkMetaClipCount("A", groupA, 2);
      checkMetaClipCount("root", rootGroup, 2);
   }

   /**
    * Fails the test early if the document has no object manager.
    */
   private Document documentWithObjectManager(TestProject project) {
      Document document = (Document) project.getModel();
      check("document has an object manager", get(() -> document.getObjectManager())).isNotNull();
      return document;
   }

   /**
    * Adapts a Runnable to the Supplier overload by returning null, so both overloads use the same
    * begin/end bracket.
    */
   private void editInOneEvent(Document document, Runnable runnable) {
      editInOneEvent(document, () -> {
         runnable.run();
         return null;
      });
   }

   /**
    * The finally block makes endEvent run even if the supplier throws, so the document is never
    * left inside an open event. The result comes back through getOpt.
    */
   private Object editInOneEvent(Document document, Supplier supplier) {
      return getOpt(() -> {
         document.beginEvent("Meta clips of nested groups", false);
         try {
            return supplier.get();
         } finally {
            document.endEvent(false);
         }
      });
   }

   private static GroupTrack addGroupTo(GroupTrack parent) {
      GroupTrack group = GroupTrack.create();
      // Inserting at the current child count appends the group as the last child.
      parent.insertChild(group, parent.getChildren().size());
      return group;
   }

   private static Track addTrackTo(GroupTrack parent) {
      // The track created by the parent is then inserted as its last child.
      Track track = parent.createChildTrack(DeviceType.INSTRUMENT);
      parent.insertChild((TrackNode) track, parent.getChildren().size());
      return track;
   }

   private static void addClip(Track track, double time) {
      // Each clip is 4.0 long from the given time: 0.0 to 4.0 for the first, 32.0 to 36.0 for the
      // master-track one.
      track.getTimelineLane().getClips().add((CurveSource) ClipLoopSettings.create(time, 4.0));
   }

   private void checkMetaClipCount(String nameForCheckLabel, GroupTrack group, int expectedCount) {
      MetaClips metaClips = group.getTimeline().getMetaClips();
      // The meta clips must be readable before their count is trusted.
      check("meta clips of " + nameForCheckLabel + " are readable", get(() -> metaClips.isReadable())).isEqualTo(true);
      check("meta clips of " + nameForCheckLabel, get(() -> metaClips.getCount())).isEqualTo(expectedCount);
   }
}
