/*
 * Checks that resizing the start or end of an audio clip whose content is shared with a second
 * clip leaves the shared audio event unchanged. Control tests show that the same resize does move
 * or stretch the event when the clip has no alias. Each test adds one audio track and inserts a
 * clip at CLIP_START. It fills the clip with a long dummy event trimmed to the clip, and for the
 * alias case copies the clip so that both clips share one content source. It then resizes the
 * first clip through the track's ClipEditor inside exec. The alias tests read the event back
 * through the sibling clip, so a change to the shared content would show there.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestDetailEditorSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.iface.Locatable;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.FileLocation;
import com.drarovan.flt.document.core.master.MasterDocument;

import unnamed.ArrangerClip;
import unnamed.ClipEditor;
import unnamed.ClipFactory;
import unnamed.ClipSource2;
import unnamed.DeviceType;
import unnamed.Element;
import unnamed.ParameterEvent;

@TestCategory(name = "Issues")
public class AliasClipResizeTest extends DrarovanStudioTest {
    private static final double CLIP_DURATION = 8.0;
    private static final double CLIP_START = 4.0;
    private static final double TRIM = 2.0;
    /**
     * The event sits TRIM into the content, so EVENT_START is 2.0, and it lasts as long as the
     * clip, 8.0. The clip therefore spans 4.0 to 12.0 on the arranger.
     */
    private static final double EVENT_START = TRIM;
    private static final double EVENT_DURATION = CLIP_DURATION;
    /**
     * Leaves TRIM of spare material on each side of the visible part: 8.0 + 2.0 + 2.0 = 12.0. This
     * gives insertTrimmedAudioEvent something to cut away at both ends.
     */
    private static final double EVENT_CREATED_LENGTH = CLIP_DURATION + TRIM + TRIM;
    private static final double DRAGGED_START = EVENT_START;
    /**
     * Places the alias well past the original's end at 12.0, so the two clips do not overlap.
     */
    private static final double SIBLING_START = 24.0;
    private static final double SAMPLE_SECONDS = 16.0;

    /**
     * Resizing the start of an aliased clip moves it on the timeline, but it must not touch
     * the shared content.
     */
    @TestMethod
    public void resizingStartOfAliasLeavesSharedContentAlone() {
        final TestProject project = createTestProject(8, 0);
        final TestTrack track = createAliasedAudioClip(project);
        final TestAudioNoteClipEvent clip = arrangerClip(track);

        final double eventStartBefore = sharedAudioEvent(track).getStart();
        // Confirms the setup before resizing: the trim step must have put the event at
        // EVENT_START, 2.0.
        check("shared event start before", eventStartBefore).isCloseTo(EVENT_START, 6);

        // Drags the first clip's start handle with a time of TRIM, 2.0; only the sibling's view of
        // the content is checked afterwards.
        adjustClipStart(project, track, clip, TRIM);

        // The event seen through the other alias must keep its start.
        check("shared event start after",
                sharedAudioEvent(track).getStart())
                .isCloseTo(eventStartBefore, 6);
    }

    /**
     * The positive twin of {@link #resizingStartOfAliasLeavesSharedContentAlone()}: without
     * the alias, resizing the start really does move the event.
     */
    @TestMethod
    public void controlUniqueClipStartDoesMoveItsAudioEvent() {
        final TestProject project = createTestProject(8, 0);
        final TestDetailEditorSelection detailEditor = project.getDetailEditorSelectionAlt();
        final TestTrack track = project.addTrack(DeviceType.AUDIO);
        // Same setup as createAliasedAudioClip but without the copy, so the content has a single
        // owner.
        final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(CLIP_START, EVENT_DURATION, true);
        track.getClips().insert(clip, detailEditor);
        insertTrimmedAudioEvent(clip, detailEditor);
        final double eventStartBefore = ((TestAudioNoteEvent) cast(
                clip.getContent().getEvents().get(0), TestAudioNoteEvent.class)).getStart();

        // The assertion after this only requires the start to differ from the value read before;
        // it does not fix the new position.
        adjustClipStart(project, track, clip, TRIM);

        // No alias: the event belongs to this clip alone.
        check("CONTROL unique clip: audio event moved",
                ((TestAudioNoteEvent) cast(
                        clip.getContent().getEvents().get(0), TestAudioNoteEvent.class)
                ).getStart() != eventStartBefore);
        // Checks the value captured before the resize, so it confirms the setup placed the event
        // at EVENT_START, 2.0.
        check("CONTROL start before", eventStartBefore).isCloseTo(EVENT_START, 6);
    }

    /**
     * Same rule as {@link #resizingStartOfAliasLeavesSharedContentAlone()}, for the
     * duration handle.
     */
    @TestMethod
    public void resizingEndOfAliasLeavesSharedContentAlone() {
        final TestProject project = createTestProject(8, 0);
        final TestTrack track = createAliasedAudioClip(project);
        final TestAudioNoteClipEvent clip = arrangerClip(track);

        final double eventLengthBefore = sharedAudioEvent(track).getLength();
        check("shared event duration before", eventLengthBefore).isCloseTo(EVENT_DURATION, 6);

        // Passes CLIP_DURATION + TRIM, 8.0 + 2.0 = 10.0, as the duration for resizeClipEnd.
        adjustClipDuration(project, track, clip, CLIP_DURATION + TRIM);

        // The event seen through the other alias must keep its length.
        check("shared event duration after",
                sharedAudioEvent(track).getLength())
                .isCloseTo(eventLengthBefore, 6);
    }

    /**
     * The twin of {@link #resizingEndOfAliasLeavesSharedContentAlone()}: without the alias,
     * stretching the clip really does stretch the event.
     */
    @TestMethod
    public void controlUniqueClipEndDoesStretchItsAudioEvent() {
        final TestProject project = createTestProject(8, 0);
        final TestDetailEditorSelection detailEditor = project.getDetailEditorSelectionAlt();
        final TestTrack track = project.addTrack(DeviceType.AUDIO);
        final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(CLIP_START, EVENT_DURATION, true);
        track.getClips().insert(clip, detailEditor);
        insertTrimmedAudioEvent(clip, detailEditor);
        // Read through the clip's own content, since no alias exists in this test.
        final double eventLengthBefore = ownAudioEvent(clip).getLength();

        adjustClipDuration(project, track, clip, CLIP_DURATION + TRIM);

        // No alias: the event belongs to this clip alone.
        check("CONTROL unique clip: audio event stretched",
                ownAudioEvent(clip).getLength() != eventLengthBefore);
    }

    /**
     * Two clips on the arranger that share the same content; only the first one gets resized.
     */
    private TestTrack createAliasedAudioClip(final TestProject project) {
        final TestDetailEditorSelection detailEditor = project.getDetailEditorSelectionAlt();
        final TestTrack track = project.addTrack(DeviceType.AUDIO);
        final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(CLIP_START, EVENT_DURATION, true);
        track.getClips().insert(clip, detailEditor);
        insertTrimmedAudioEvent(clip, detailEditor);

        // ClipFactory.copy builds a second ArrangerClip from the first. The copy is added through
        // the track's ClipEditor, and the change is committed on the original clip.
        exec(() -> {
            clip.setName("Alias clip");
            final ArrangerClip sibling = (ArrangerClip) ClipFactory.get().copy((ArrangerClip) clip.getClip());
            sibling.setStart(SIBLING_START);
            ((ClipEditor) track.getClips().getEditor()).addClip(sibling);
            clip.commit();
        });

        // The size check guards the index 1 lookup in siblingClip. The reference comparison of the
        // two content sources is what makes the sibling an alias rather than an independent copy.
        check("two clips on the arranger", track.getClips().size()).isEqualTo(2);
        // An alias, not a copy: the content timeline is shared.
        check("sibling shares the content timeline",
                siblingClip(track).getContent().getSource() == clip.getContent().getSource());
        return track;
    }

    /** The clip that gets resized. */
    private TestAudioNoteClipEvent arrangerClip(final TestTrack track) {
        // The original starts at 4.0 and the sibling at 24.0, so index 0 is the original whether
        // the list keeps insertion order or start order.
        return (TestAudioNoteClipEvent) cast(track.getClips().get(0), TestAudioNoteClipEvent.class);
    }

    /**
     * Inserts a long sample and trims it down to what the clip shows.
     */
    private void insertTrimmedAudioEvent(final TestAudioNoteClipEvent clip,
                                         final TestDetailEditorSelection detailEditor) {
        // Inserted at offset 0.0 with length 12.0, wider than what the clip shows, so the exec
        // block below can trim it on both sides.
        clip.getContent().getEventLane(true)
                .insert(createLongDummyAudioNoteEvent(0.0, EVENT_CREATED_LENGTH), detailEditor);

        exec(() -> {
            clip.setName("Trim audio event");
            // Takes the just-inserted event back from the clip's timeline lane as a ClipSource2 so
            // that its bounds can be edited directly.
            final ClipSource2 warped =
                    (ClipSource2) ((ArrangerClip) clip.getClip()).getTimeline().getEventLane(false).first();
            // With CLIP_START 4.0 and EVENT_START 2.0, the start goes to 2.0, passing the clip's
            // source offset. The end goes to 2.0 + 8.0 = 10.0, leaving 8.0 of the 12.0 event, and
            // the clip offset is set to the same 2.0.
            warped.setStart(CLIP_START - EVENT_START, true, ((ArrangerClip) clip.getClip()).getSourceOffset());
            warped.setEnd(CLIP_START - EVENT_START + EVENT_DURATION);
            ((ArrangerClip) clip.getClip()).setOffset(CLIP_START - EVENT_START);
            clip.commit();
        });
    }

    /** A dummy audio event backed by a long sample. */
    private TestAudioNoteEvent createLongDummyAudioNoteEvent(final double offset, final double length) {
        // The backing AudioFile is SAMPLE_SECONDS, 16.0, long.
        final AudioFile file = AudioFile.create("dummy", "", SAMPLE_SECONDS, 44100, 2);
        final MasterDocument document = MasterDocument.create("dummy", file, 0L);
        document.setName("somewhere_on_my_disk");
        document.setFile((Locatable) FileLocation.create("/mnt/a/dummy.wav"));
        // The returned test object wraps a ClipSource2 over that file with the requested offset
        // and length.
        return (TestAudioNoteEvent) createTestObject(ClipSource2.create(offset, length, file), TestAudioNoteEvent.class);
    }

    private TestAudioNoteClipEvent siblingClip(final TestTrack track) {
        // Requires the two clips that createAliasedAudioClip leaves on the track.
        return (TestAudioNoteClipEvent) cast(track.getClips().get(1), TestAudioNoteClipEvent.class);
    }

    /** The first audio event inside the clip. */
    private TestAudioNoteEvent ownAudioEvent(final TestAudioNoteClipEvent clip) {
        return (TestAudioNoteEvent) cast(clip.getContent().getEvents().get(0), TestAudioNoteEvent.class);
    }

    /** The event as the *other* alias sees it. This is what has to stay put. */
    private TestAudioNoteEvent sharedAudioEvent(final TestTrack track) {
        return (TestAudioNoteEvent) cast(siblingClip(track).getContent().getEvents().get(0),
                TestAudioNoteEvent.class);
    }

    /**
     * The element is read from the alternate detail editor selection before exec runs and is
     * handed to resizeClipEnd along with the new duration.
     */
    private void adjustClipDuration(final TestProject project, final TestTrack track,
                                    final TestAudioNoteClipEvent clip, final double duration) {
        final Element element = (Element) project.getDetailEditorSelectionAlt().getElement();
        exec(() -> {
            clip.setName("Adjust clip duration");
            final ClipEditor clipEditor = (ClipEditor) track.getClips().getEditor();
            clipEditor.resizeClipEnd((ParameterEvent) clip.getClip(), duration, element, false);
            clip.commit();
        });
    }

    /**
     * Mirrors adjustClipDuration for the start handle, forwarding componentTime to
     * resizeClipStart.
     */
    private void adjustClipStart(final TestProject project, final TestTrack track,
                                 final TestAudioNoteClipEvent clip, final double componentTime) {
        final Element element = (Element) project.getDetailEditorSelectionAlt().getElement();
        exec(() -> {
            clip.setName("Adjust clip start");
            final ClipEditor clipEditor = (ClipEditor) track.getClips().getEditor();
            clipEditor.resizeClipStart((ParameterEvent) clip.getClip(), componentTime, true, element, false);
            clip.commit();
        });
    }
}
