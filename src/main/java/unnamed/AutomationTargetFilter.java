/*
 * Decides which model references may be automated, maps them to automation points, and gathers
 * candidate targets from a track item's loop. acceptsTarget applies a chain of rejections before
 * deferring to the base class. Range selection adds every point lying between two endpoints on a
 * shared playback track, by index. collectTargets pulls candidates from the loop's buffer, routing
 * and modulator sources, then filterTargets narrows them by the tracks of the context's current
 * targets. Subclasses supply the mapping from a ref to a point, from a point back to a ref, and
 * the per-source collection.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AutomationTarget;
import com.drarovan.flt.document.core.master.MasterRecord;
import com.drarovan.ramona.core.MemberSelection;
import com.drarovan.ramona.core.ModelRef;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public abstract class AutomationTargetFilter extends AutomationTarget
{
	@Override
	protected int getPriority() {
		return 75;
	}
	
	@Override
	public boolean acceptsTarget(final AutomationContext automationContext, final ModelRef modelRef) {
		// Order matters: the hidden check needs a non-null track, and the record is read only from
		// a visible track.
		final LaneRef groupOf = this.getTrackOf(modelRef);
		if (groupOf == null || groupOf.getState().isHidden()) {
			return false;
		}
		final MasterRecord record = groupOf.getRecord();
		if (record == null || !this.isCompatible(automationContext, record, groupOf)) {
			return false;
		}
		// An owner filter button that exists but is off rejects the target; when there is no
		// button, nothing is filtered here.
		final ButtonRef buttonRef = groupOf.getState().getOwnerFilter();
		if (buttonRef != null && !buttonRef.getState()) {
			return false;
		}
		return super.acceptsTarget(automationContext, modelRef);
	}
	
	@Override
	public boolean isExcluded(final Collection collection, final Element element) {
		return false;
	}
	
	/**
	 * Subclass hook; the default accepts every record.
	 */
	protected boolean isCompatible(final AutomationContext automationContext, final MasterRecord record, final LaneRef group) {
		return true;
	}
	
	@Override
	protected void writeSettings(final MemberSelection memberSelection, final PathRoot pathRoot) {
		super.writeSettings(memberSelection, pathRoot);
		memberSelection.addById(6816);
		memberSelection.addByIndex(pathRoot, 3988, 11721);
		this.addPaths(memberSelection, pathRoot);
		this.addParameter(memberSelection, pathRoot);
		memberSelection.addByIndex(pathRoot, 3472, 10985);
		memberSelection.addByIndex(pathRoot, 60, 1166);
		this.addAll(memberSelection, pathRoot);
	}
	
	protected LaneRef getTrackOf(final ModelRef modelRef) {
		// Reads the lane as a component of the mapped automation point, so getAutomationOf must
		// not return null for the ref.
		return (LaneRef)this.getAutomationOf(modelRef).getComponent(LaneRef.class);
	}
	
	public abstract AutomationPoint getAutomationOf(final ModelRef p0);
	
	@Override
	public Collection mapToAutomation(final Collection collection) {
		// Refs that map to the same point collapse into one entry, so the result can be smaller
		// than the input.
		final Set set = HashSet.newHashSet(collection.size());
		for (final ModelRef modelRef : (Collection<ModelRef>)collection) {
			set.add(this.getAutomationOf(modelRef));
		}
		return set;
	}
	
	@Override
	public double getValueAt(final ModelRef modelRef, final Element element) {
		return this.readValue(modelRef, element);
	}
	
	@Override
	public void collectRange(final AutomationContext automationContext, final SelectionRange selectionRange, final SelectionRange selectionRange2, final Collection collection) {
		// Both endpoints must be RangeEndpoint instances. A range whose endpoints lie on different
		// playback tracks adds nothing.
		final ModelRef target = ((RangeEndpoint)selectionRange).getTarget();
		final ModelRef target2 = ((RangeEndpoint)selectionRange2).getTarget();
		final AutomationPoint automationOf = this.getAutomationOf(target);
		final AutomationPoint automationOf2 = this.getAutomationOf(target2);
		final LaneGroup playbackTrack = automationOf.getPlaybackTrack();
		if (playbackTrack != automationOf2.getPlaybackTrack()) {
			return;
		}
		final int indexOf = playbackTrack.indexOf((LaneItem)automationOf);
		final int indexOf2 = playbackTrack.indexOf((LaneItem)automationOf2);
		assert AssertionChecks.checkMajor4(indexOf >= 0);
		assert AssertionChecks.checkMajor4(indexOf2 >= 0);
		if (indexOf >= 0 && indexOf2 >= 0) {
			// The loop runs from the lower index to the higher one, so endpoints at 7 and 3 add
			// items 3 through 7 inclusive. Each item is mapped back through the first endpoint's
			// ref.
			for (int i = Math.min(indexOf, indexOf2); i <= Math.max(indexOf, indexOf2); ++i) {
				collection.add(this.mapPoint(target, (AutomationPoint)playbackTrack.getItem(i)));
			}
		}
	}
	
	protected abstract ModelRef mapPoint(final ModelRef p0, final AutomationPoint p1);
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	public boolean isVisibleInList() {
		return true;
	}
	
	@Override
	public boolean isRemovable(final Collection collection) {
		return true;
	}
	
	@Override
	public void updateLane(final LaneContext laneContext, final List list, final double n) {
		// Requires an editor for the element and a range strictly wider than zero. Equal bounds,
		// or a NaN bound, stop early, because the negated comparison is also true for NaN. The
		// selected targets are copied into a new list before they are applied.
		final Element element = laneContext.getElement();
		final BaseEditor value = this.findEditor(element);
		assert AssertionChecks.checkMajor3(value != null);
		if (value == null) {
			return;
		}
		final double computeMin = this.computeMin(list, element);
		final double computeMax = this.computeMax(list, element);
		if (!(computeMax > computeMin)) {
			return;
		}
		final Set selectedTargets = this.selectedTargets(laneContext);
		if (selectedTargets.isEmpty()) {
			return;
		}
		value.apply(new ArrayList(selectedTargets), computeMin, computeMax, laneContext.getRange(), null);
	}
	
	@Override
	public boolean supportsGrouping() {
		return true;
	}
	
	@Override
	public boolean canMerge(final Collection collection, final AutomationContext automationContext) {
		return true;
	}
	
	@Override
	public void adjustRange(final List list, final double n, final double n2, final LaneContext laneContext) {
		assert AssertionChecks.checkMajor3(laneContext != null);
		if (!(n < n2) || laneContext == null) {
			return;
		}
		final Element element = laneContext.getElement();
		assert AssertionChecks.checkMajor3(element != null);
		if (element == null) {
			return;
		}
		assert AssertionChecks.checkMajor3(!element.getQuantize());
		if (!element.supportsGrouping()) {
			return;
		}
		assert AssertionChecks.checkMajor3(element.getQuantize());
		element.getPriority();
	}
	
	@Override
	public boolean isApplicable(final LaneContext laneContext, final SequenceEvent event) {
		// Only automation points go on to the typed overload; every other event is rejected.
		if (event instanceof final AutomationPoint automationPoint) {
            return this.isApplicable(laneContext, automationPoint);
        }
		return false;
	}
	
	@Override
	public void collectTargets(final AutomationContext automationContext) {
		// Only track items are handled here, and a track item without a loop leaves the targets
		// untouched; other elements fall back to the base class.
		if (((LaneContext)automationContext).getElement() instanceof final TrackItem trackItem) {
            final ClipRoutingSet loop = trackItem.getClipState().getLoop();
			if (loop == null) {
				return;
			}
			// Buffer, routing and modulator sources all feed one set, so a target reachable from
			// several of them is kept once.
			final HashSet set = HashSet.newHashSet(512);
			this.collectFrom(loop.getBuffer(), set, trackItem);
			this.collectFrom(loop.getRouting(), set, trackItem);
			this.collectFrom(loop.getModulator(), set, trackItem);
			automationContext.setTargets(this.filterTargets(automationContext, set));
		}
		else {
			super.collectTargets(automationContext);
		}
	}
	
	// Keeps only targets whose resolved owner is among the current ones, unless that drops nothing new.
	private Set filterTargets(final AutomationContext automationContext, final Set set) {
		// When no current target resolves to a track, the full candidate set is used. Otherwise,
		// if every narrowed candidate's point is already among the current targets, the unfiltered
		// set is returned. For example, with current targets on track A and candidates a1 on A and
		// b1 on B, the narrowed set is {a1}; if a1's point is already current, both a1 and b1 are
		// returned.
		final Set resolved = this.collectResolved(automationContext);
		if (resolved.isEmpty()) {
			return set;
		}
		final HashSet set2 = new HashSet(set);
		set2.removeIf((Predicate<ModelRef>)modelRef -> !resolved.contains(this.resolveTarget(modelRef)));
		return this.allContained(automationContext, set2) ? set : set2;
	}
	
	/**
	 * Overridable; by default a target resolves to its track, which collectResolved and
	 * filterTargets compare by set membership.
	 */
	protected ModelRef resolveTarget(final ModelRef modelRef) {
		return this.getTrackOf(modelRef);
	}
	
	private void collectFrom(final Iterable iterable, final Set set, final TrackItem trackItem) {
		// Each element is treated as a TargetSource and handed to the subclass's collectTarget.
		final Iterator<TargetSource> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			this.collectTarget(iterator.next(), set, trackItem);
		}
	}
	
	private boolean allContained(final AutomationContext automationContext, final Set set) {
		// Compares automation points rather than refs, so two refs to the same point count as
		// contained.
		final HashSet set2 = HashSet.newHashSet(automationContext.getTargetCount());
		for (final ModelRef modelRef : (List<ModelRef>)automationContext.getTargets()) {
			set2.add(this.getAutomationOf(modelRef));
		}
		for (final ModelRef modelRef2 : (Set<ModelRef>)set) {
			if (!set2.contains(this.getAutomationOf(modelRef2))) {
				return false;
			}
		}
		return true;
	}
	
	private Set collectResolved(final AutomationContext automationContext) {
		// Refs that resolve to null are skipped, so targets without a track never restrict the
		// filter.
		final HashSet set = HashSet.newHashSet(4);
		for (final ModelRef modelRef : (List<ModelRef>)automationContext.getTargets()) {
			final ModelRef resolveTarget = this.resolveTarget(modelRef);
			if (resolveTarget == null) {
				continue;
			}
			set.add(resolveTarget);
		}
		return set;
	}
	
	protected abstract void collectTarget(final TargetSource p0, final Set p1, final TrackItem p2);
	
	@Override
	public SequenceEvent getPointOf(final ModelRef modelRef) {
		return this.getAutomationOf(modelRef);
	}
}
