/*
 * Edits note ranges on a lane. It accepts only NoteRange targets and hands rendering, painting and
 * drag regions to factory classes. updateNotesInRange quantizes a range, then trims, splits or
 * queues for deletion each overlapping RangeItem. After that it either applies the origin
 * RangeAction to the span or, without one, clears the span on the lane. processItems and
 * processItem both build actions through the abstract createItemAction: the first stores them in
 * the element's LaneContext, the second returns one. applyToSelection finds a RangeSource from a
 * track's clip routing before running a SelectionAction.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.MemberSelection;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeFinder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRangeEditor extends BaseEditor {

    @Override
    protected boolean acceptsTarget(LaneTarget lt) {
        return lt instanceof NoteRange;
    }


    @Override
    public boolean isSnapEnabled() {
        return true;
    }


    @Override
    public RenderResult createRenderer(List items, double[] coords, boolean singleItem, Element glp) {
        return RendererFactory.create(glp, items, this, coords, singleItem);
    }


    public PainterResult createPainter(List items, double start, double end, boolean slowDrag, boolean allowChanges, boolean autoEditMode, Element glp) {
        return PainterResult.create(glp, items, this, start, end, slowDrag, allowChanges, autoEditMode);
    }


    @Override
    protected boolean updateNotesInRange(List notes, double start, double end, RangeAction originNote, LaneTarget noteRange, List lis, ParameterEvent keyManager, Element targetNote, boolean slowDrag, boolean allowChanges, boolean autoEditMode) {
        boolean hit = false;
        // Both bounds go through Quantizer.quantize, so every overlap test below uses the
        // quantized values, while the start == end test near the end uses the raw ones.
        double start1 = Quantizer.quantize(start);
        double end1 = Quantizer.quantize(end);
        RangeItem lastNote = null;
        List deleteList = new ArrayList();
        for (Iterator it = lis.iterator(); it.hasNext(); ) {
            RangeItem note = (RangeItem) it.next();
            // Splits only with an originNote, when the quantized range lies strictly inside the
            // item or is empty; e.g. item 0..8 with range 2..5 becomes 0..2 plus a copy 5..8 added
            // to noteRange.
            if ((start1 > note.getStart() && end1 < note.getEnd() || start1 == end1) && originNote != null) {
                // split the item: the copy keeps the part after the range, the original the part before it
                lastNote = (RangeItem) note.copy();
                NodeFinder.prepareCopy((ModelRef) lastNote);
                lastNote.setStart(end1, true, targetNote);
                note.setEnd(start1);
                ((RangeItemEditor) note).updateEnd((EditTarget) noteRange, targetNote);
                if (originNote != null)
                    noteRange.addItem((Object) lastNote);
            } else {
                if (originNote != null) {
                    // Partial overlaps are trimmed: item 0..4 with range 2..6 ends at 2, item
                    // 4..10 with range 2..6 starts at 6, each change followed by its updateEnd or
                    // updateStart call.
                    if (start1 < note.getEnd() && start1 > note.getStart()) {
                        note.setEnd(start1);
                        ((RangeItemEditor) note).updateEnd((EditTarget) noteRange, targetNote);
                    } else if (end1 > note.getStart() && end1 < note.getEnd()) {
                        note.setStart(end1, true, targetNote);
                        ((RangeItemEditor) note).updateStart((EditTarget) noteRange, targetNote);
                    }
                }
                // Items fully covered, e.g. 3..5 within 2..6, are queued for deletion, as is an
                // item strictly containing a zero-width range; this runs with or without an
                // originNote.
                if (start1 <= note.getStart() && end1 >= note.getEnd() || start1 > note.getStart() && end1 < note.getEnd() && start1 == end1)
                    deleteList.add(note);
            }
            if (originNote == null && lastNote != null) {
                noteRange.insertItem((RangeItemEditor) lastNote, noteRange.indexAt(lastNote.getStart()));
                ((RangeItemEditor) lastNote).updateStart((EditTarget) noteRange, targetNote);
            }
            // hit turns true as soon as lis has any item, whatever was done to it.
            hit = true;
        }
        if (originNote != null) {
            // Queued items are removed only after the loop, once every item in lis has been
            // trimmed or split, and the queue is then emptied.
            if (deleteList != null) {
                Iterator it = deleteList.iterator();
                while (it.hasNext()) {
                    RangeItem note = (RangeItem) it.next();
                    noteRange.removeItem(note, true);
                }
                deleteList.clear();
            }
            // apply runs only for a non-empty range with allowChanges set; with a bounded
            // keyManager, a reversed range (end below start) has end1 capped at
            // keyManager.getMaximum() first.
            if (start1 != end1 && allowChanges)
                if (keyManager != null && keyManager.isUnbounded()) {
                    originNote.apply(noteRange, start1, end1);
                } else {
                    if (end1 <= start1 && keyManager != null)
                        end1 = Math.min(keyManager.getMaximum(), end1);
                    originNote.apply(noteRange, start1, end1);
                }
        } else if (start == end && (start != end || !slowDrag)) {
            for (Iterator it = deleteList.iterator(); it.hasNext(); ) {
                RangeItem note = (RangeItem) it.next();
                noteRange.clearRange(note.getStart(), note.getEnd(), (ElementEditor) targetNote);
            }
            hit = true;
        } else {
            noteRange.clearRange(start1, end1, (ElementEditor) targetNote);
            hit = true;
        }
        // False only when an originNote is given and lis is empty.
        return hit;
    }


    @Override
    public ItemRangeResult createDragRegion(List items, ModelRef modelRef, double start, double end, Element glp, DragConfig dragConfig) {
        return DragRegions.create(start, end, items, modelRef, glp, this, dragConfig);
    }


    @Override
    public void applyToSelection(SelectionTarget target, Collection collection, double start, double end, boolean autoProcessWarps, RangeOptions rangeOptions, Element glp, boolean updateAudioContents) {
        // Only TrackItem elements are handled; any other Element makes the call do nothing.
        if (glp instanceof TrackItem) {
            TrackItem trackItem = (TrackItem) glp;
            ClipRoutingSet clipRoutingSet = trackItem.getClipRoutingSet();
            // A missing routing set trips the assertion when assertions are on, and otherwise just
            // ends the call.
            assert DocumentMasterChecks.checkMajor4(clipRoutingSet != null);
            if (clipRoutingSet == null)
                return;
            ClipSource clipSource = clipRoutingSet.getClipSource();
            RangeSource rangeSource = null;
            // The RangeSource comes from the clip for a range source, else from the activity
            // type's value read as a NoteExpressionType; with neither, nothing is applied.
            if (clipSource.isRangeSource()) {
                ClipRangeSource clipRangeSource = (ClipRangeSource) clipSource;
                rangeSource = RangeSources.forClip(clipRangeSource.getClip());
            } else {
                ValueHolder activityType = clipSource.getActivityType();
                if (activityType != null)
                    rangeSource = RangeSources.forExpressionType((NoteExpressionType) activityType.getValue());
            }
            if (rangeSource == null)
                return;
            applySelectionAction(new SelectionAction(this, rangeSource, target, start, glp), collection, start, end, autoProcessWarps, rangeOptions, glp, updateAudioContents);
        }
    }


    @Override
    protected void registerMappings(MemberSelection memberSelection, MappingTarget md) {
        // Base mappings are registered first, then seven more index pairs for md.
        super.registerMappings(memberSelection, md);
        memberSelection.addByIndex(md, 5299, 15759);
        memberSelection.addByIndex(md, 5299, 15760);
        memberSelection.addByIndex(md, 4699, 13776);
        memberSelection.addByIndex(md, 4699, 4378);
        memberSelection.addByIndex(md, 4699, 15676);
        memberSelection.addByIndex(md, 4699, 13729);
        memberSelection.addByIndex(md, 5276, 14412);
    }


    @Override
    protected void processItems(List items, ModelRef modelRef, Object data, Element glp) {
        if (glp == null || items == null || items.isEmpty())
            return;
        // Updating is switched off and old lane actions cleared, so the action list is rebuilt
        // only from these items.
        glp.setUpdating(false);
        LaneContext laneContext = glp.getLaneContext();
        laneContext.clearActions();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            LaneItem item = (LaneItem) it.next();
            // Items that are not NoteItem are skipped; a null action is asserted against and then
            // left out.
            if (item instanceof NoteItem) {
                NoteItem noteItem = (NoteItem) item;
                ItemAction itemAction = createItemAction(noteItem, modelRef, data, glp);
                assert DocumentMasterChecks.checkMajor4(itemAction != null);
                if (itemAction != null)

                    laneContext.addAction(itemAction);
            }
        }
    }


    @Override
    public ChannelRef processItem(LaneItem li, ModelRef modelRef, Object data, Element glp) {
        // Returns the same action processItems would add, or null for anything but a NoteItem.
        if (li instanceof NoteItem) {
            NoteItem noteItem = (NoteItem) li;
            return createItemAction(noteItem, modelRef, data, glp);
        }
        return null;
    }


    /**
     * Both processItems and processItem call this, and processItems expects a non-null result.
     */
    protected abstract ItemAction createItemAction(NoteItem noteItem, ModelRef modelRef, Object data, Element element);


    @Override
    public RangeResult createRangeAction(List items, double start, double end, boolean slowDrag, boolean allowChanges, boolean autoEditMode, Element glp) {
        // Range actions are the painters from createPainter, with every argument passed on
        // unchanged.
        return createPainter(items, start, end, slowDrag, allowChanges, autoEditMode, glp);
    }
}
