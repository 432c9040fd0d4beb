/*
 * Declares the contract for an edit-target kind over automation points. The abstract methods
 * answer questions about targets and elements (values, ranges, removal, merging, grouping) and
 * carry out lane updates, while the few concrete methods forward to the base class. The nested
 * interfaces describe what such a kind reads: a lane reference with its state and record, the
 * context of a lane edit with its element and selection range, and, for track items, the clip's
 * loop with its buffer, routing and modulator sources. Subclasses supply every abstract member;
 * only acceptsTarget, writeSettings and collectTargets have bodies here.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MemberSelection;
import com.drarovan.ramona.core.ModelRef;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import unnamed.AutomationContext;
import unnamed.AutomationPoint;
import unnamed.AutomationTargetBase;
import unnamed.BaseEditor;
import unnamed.ButtonRef;
import unnamed.SelectionRange;
import unnamed.SequenceEvent;

/**
 * A kind of edit target whose targets are points of automation lanes (see
 * unnamed.AutomationTargetFilter): it accepts targets, maps them to their points, collects ranges
 * of them and applies value ranges to them on a lane. Not unnamed.AutomationTarget, the MIDI
 * message a track's input maps. Its member types are the lanes, contexts and elements such a
 * target works on, which its subclasses see under these names.
 */
public abstract class AutomationTarget extends AutomationTargetBase
{
    /** The lane an automation point lies in, as a model object with a state and a record. */
    public abstract static class LaneRef extends ModelRef implements unnamed.LaneRef
    {
        /**
         * The lane's visibility and owner filter are read through this state.
         */
        public abstract LaneState getState();

        /** The lane's record in the master document, or null. */
        public abstract MasterRecord getRecord();
    }

    public interface LaneState
    {
        boolean isHidden();

        /** The button that shows the lane's owner, or null when none filters it. */
        ButtonRef getOwnerFilter();
    }

    /** Where an edit on a lane runs: the element edited there and the range edited. */
    public interface LaneContext extends AutomationContext
    {
        Element getElement();

        SelectionRange getRange();
    }

    /** What a lane edit is made in. */
    public interface Element
    {
        boolean getQuantize();

        boolean supportsGrouping();

        int getPriority();
    }

    /** An element that is a track item, with the state of its clip. */
    public interface TrackItem extends Element
    {
        /**
         * Only track items expose a clip state; a plain Element offers no way to reach a loop.
         */
        ClipState getClipState();
    }

    public interface ClipState
    {
        /** The clip's loop, or null without one. */
        ClipRoutingSet getLoop();
    }

    /** What a loop's targets come from. */
    public interface ClipRoutingSet
    {
        Iterable<TargetSource> getBuffer();

        Iterable<TargetSource> getRouting();

        Iterable<TargetSource> getModulator();
    }

    /**
     * Has no members, so any object implementing it can be listed in a routing set.
     */
    public interface TargetSource
    {
    }

    /** The directory a target's settings paths are written in. */
    public interface PathRoot extends ObjectDirectory
    {
    }

    /**
     * The kind's own priority, separate from Element.getPriority, which belongs to what is edited.
     */
    protected abstract int getPriority();

    /** True when the target is of this kind. */
    public boolean acceptsTarget(final AutomationContext context, final ModelRef target)
    {
        // Resolves to an isApplicable overload of the base class that takes a context and a model
        // object; neither overload declared below fits, since both need a LaneContext.
        return isApplicable(context, target);
    }

    public abstract boolean isExcluded(Collection targets, Element element);

    /** Registers the id mappings this kind needs in root. */
    protected void writeSettings(final MemberSelection selection, final PathRoot root)
    {
        registerMappings(selection, root);
    }

    protected abstract void addPaths(MemberSelection selection, PathRoot root);

    protected abstract void addParameter(MemberSelection selection, PathRoot root);

    protected abstract void addAll(MemberSelection selection, PathRoot root);

    /** The points of the targets. */
    public abstract Collection mapToAutomation(Collection targets);

    public abstract double getValueAt(ModelRef target, Element element);

    protected abstract double readValue(ModelRef target, Element element);

    /** Adds the targets from one end of a range to the other to targets. */
    public abstract void collectRange(AutomationContext context, SelectionRange from, SelectionRange to,
        Collection targets);

    public abstract boolean isSelectable();

    public abstract boolean isVisibleInList();

    public abstract boolean isRemovable(Collection targets);

    /**
     * Takes a single value for all the listed targets in the context's lane.
     */
    public abstract void updateLane(LaneContext context, List targets, double value);

    /** The editor the element is edited in, or null. */
    protected abstract BaseEditor findEditor(Element element);

    protected abstract double computeMin(List targets, Element element);

    protected abstract double computeMax(List targets, Element element);

    protected abstract Set selectedTargets(LaneContext context);

    public abstract boolean supportsGrouping();

    public abstract boolean canMerge(Collection targets, AutomationContext context);

    public abstract void adjustRange(List targets, double min, double max, LaneContext context);

    /**
     * Of the two overloads, this public one tests a sequence event and the protected one below
     * tests an automation point; the argument's static type picks which one runs.
     */
    public abstract boolean isApplicable(LaneContext context, SequenceEvent event);

    protected abstract boolean isApplicable(LaneContext context, AutomationPoint point);

    /** Sets the context's targets; by default they stay as they are. */
    public void collectTargets(final AutomationContext context)
    {
    }

    /** The event the target stands for. */
    public abstract SequenceEvent getPointOf(ModelRef target);
}
