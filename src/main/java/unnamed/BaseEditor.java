/*
 * Declares the operations a timeline item editor must supply: applying values over a range,
 * rendering items, building drag and range actions, editing items in a range, and applying
 * selection changes. Only registerMappings has a body, and it does nothing. The nested interfaces
 * give the small views of lanes, edit bounds, track items and routing sets that those methods
 * take.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.MemberSelection;
import com.drarovan.ramona.core.ModelRef;

/**
 * The editor that a timeline item is shown and edited in (TimelineItem): the steps by which it
 * draws, paints, drags and selects the items of the lanes it accepts.
 */
public abstract class BaseEditor {

    /** Applies the values from min to max over the range to the targets (see AutomationTargetFilter.updateLane). */
    public abstract void apply(List targets, double min, double max, SelectionRange range, Object options);

    /** Whether the editor edits the items of lane. */
    protected abstract boolean acceptsTarget(LaneTarget lane);

    public abstract boolean isSnapEnabled();

    public abstract RenderResult createRenderer(List items, double[] coords, boolean singleItem, Element element);

    /** Edits the items lis of lane against the range start..end; true if any was touched. */
    protected abstract boolean updateNotesInRange(List notes, double start, double end, RangeAction action, LaneTarget lane, List lis, ParameterEvent keyManager, Element target, boolean slowDrag, boolean allowChanges, boolean autoEditMode);

    public abstract ItemRangeResult createDragRegion(List items, ModelRef modelRef, double start, double end, Element element, DragConfig dragConfig);

    /**
     * applyToSelection and the protected applySelectionAction take the same range, warp and audio
     * flags; which one calls the other is left to the subclass.
     */
    public abstract void applyToSelection(SelectionTarget target, Collection collection, double start, double end, boolean autoProcessWarps, RangeOptions rangeOptions, Element element, boolean updateAudioContents);

    protected abstract void applySelectionAction(SelectionAction action, Collection collection, double start, double end, boolean autoProcessWarps, RangeOptions rangeOptions, Element element, boolean updateAudioContents);

    /** Registers the id mappings the editor needs in md; this base needs none. */
    protected void registerMappings(MemberSelection memberSelection, MappingTarget md) {
    }

    /**
     * processItems handles a list and returns nothing, while processItem handles one item and
     * returns a ChannelRef; both take the same model reference, data and element.
     */
    protected abstract void processItems(List items, ModelRef modelRef, Object data, Element element);

    public abstract ChannelRef processItem(LaneItem item, ModelRef modelRef, Object data, Element element);

    public abstract RangeResult createRangeAction(List items, double start, double end, boolean slowDrag, boolean allowChanges, boolean autoEditMode, Element element);

    /** A lane of items that an editor edits (not unnamed.LaneTarget, what an automation lane targets). */
    public interface LaneTarget {
        void addItem(Object item);

        /**
         * Takes an index such as the one indexAt gives for the item's start position.
         */
        void insertItem(RangeItemEditor item, int index);

        /** The index an item starting at position goes to. */
        int indexAt(double position);

        /** Removes item; recorded for undo when record. */
        void removeItem(RangeItem item, boolean record);

        /** Removes what lies between start and end. */
        void clearRange(double start, double end, ElementEditor editor);
    }

    /** What bounds the keys of an edit (not unnamed.ParameterEvent, a clip): unbounded, or up to a maximum. */
    public interface ParameterEvent {
        /**
         * getMaximum carries a bound only when this is false.
         */
        boolean isUnbounded();

        double getMaximum();
    }

    /** An element that carries a clip routing set (not unnamed.TrackItem, a history's item). */
    public interface TrackItem {
        ClipRoutingSet getClipRoutingSet();
    }

    /** Where the clips of a track item come from (not unnamed.ClipRoutingSet, a detail editor's lanes). */
    public interface ClipRoutingSet {
        ClipSource getClipSource();
    }
}
