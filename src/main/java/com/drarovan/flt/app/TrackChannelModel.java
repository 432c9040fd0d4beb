/*
 * Adapts one track of a Document to the ChannelModel interface that a presenter drives. Navigation
 * reads the arrangement's item list and the track's device chain afresh on each call. Selection
 * goes through the document's selection items, so the model keeps no copy of either. Arming and
 * removal run through document.performAction, which names each undo step. The only state held here
 * is two target slots set by the presenter; TrackEditorModel builds its edited range on top of
 * this.
 */
package com.drarovan.flt.app;

import java.util.List;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ChannelRef;

import unnamed.ChannelModel;
import unnamed.ItemSelection;
import unnamed.ItemTarget;
import unnamed.SelectionItem;
import unnamed.ValueBinding;

/**
 * A track of a project as its presenter sees it: its neighbours are the tracks beside it in the
 * arrangement, its child the first device of its chain; entering it opens it in the detail editor,
 * toggling arms it. The targets are those the presenter sets; a track finds none of its own (no
 * clip, device or plug-in target is made in this build), and it offers no clip, track, parameter,
 * slot or plug-in action. What its duplicate copies is the editor model's (TrackEditorModel).
 */
abstract class TrackChannelModel implements ChannelModel {
	/**
	 * Shared with the subclass, which reaches the transport, selections and undo manager through
	 * it.
	 */
	final Document document;
	/**
	 * Serves as the channel reference itself: asNode, getChannelRef and getTrackChannelRef all
	 * return it.
	 */
	final SelectionItem track;
	/**
	 * Current target, returned by getFirstTarget, getPrimaryTarget and getTarget(false); null
	 * until setTarget is first called.
	 */
	private ItemTarget first;
	/**
	 * The target that first held before the last setTarget; getTarget(true) returns it.
	 */
	private ItemTarget second;

	TrackChannelModel(Document document, SelectionItem track) {
		this.document = document;
		this.track = track;
	}

	private List<SelectionItem> tracks() {
		return document.arrangement().items();
	}

	/**
	 * Position of the track in the arrangement's current order, or -1 once it is no longer there,
	 * which makes both hasPrevious and hasNext false.
	 */
	private int index() {
		return tracks().indexOf(track);
	}

	/**
	 * Clearing first leaves exactly this one item selected instead of adding to the previous
	 * selection.
	 */
	void select(Object item) {
		document.selectionItems().clear();
		document.selectionItems().add(item);
	}

	@Override
	public ChannelRef asNode() {
		return track;
	}

	@Override
	public ChannelRef getChannelRef() {
		return track;
	}

	@Override
	public ChannelRef getTrackChannelRef() {
		return track;
	}

	@Override
	public boolean hasPrevious() {
		return index() > 0;
	}

	@Override
	public ValueBinding getPreviousBinding() {
		return this::hasPrevious;
	}

	@Override
	public void selectPrevious() {
		// Precondition hasPrevious: at index 0 or -1 the get throws IndexOutOfBoundsException.
		select(tracks().get(index() - 1));
	}

	@Override
	public boolean hasNext() {
		int index = index();
		// With three tracks and this one at index 2, 2 < 2 is false, so the last track has no
		// next; -1 is ruled out explicitly because -1 < size - 1 would otherwise hold.
		return index >= 0 && index < tracks().size() - 1;
	}

	@Override
	public ValueBinding getNextBinding() {
		return this::hasNext;
	}

	@Override
	public void selectNext() {
		// Precondition hasNext: for the last track or a removed one the get throws
		// IndexOutOfBoundsException.
		select(tracks().get(index() + 1));
	}

	@Override
	public boolean hasChild() {
		return !track.deviceChain().devices().isEmpty();
	}

	@Override
	public ValueBinding getChildBinding() {
		return this::hasChild;
	}

	@Override
	public void enterChild() {
		// Precondition hasChild: on an empty chain get(0) throws.
		select(track.deviceChain().devices().get(0));
	}

	@Override
	public boolean canEnter() {
		return true;
	}

	@Override
	public ValueBinding getEnterBinding() {
		return () -> true;
	}

	@Override
	public void enter() {
		document.getSelections().getDetailEditorSelection().setTarget(track);
	}

	@Override
	public boolean canToggle() {
		// Toggling and removal are blocked while the document is locked; the toggle binding
		// rechecks the lock on each read.
		return isEditable();
	}

	@Override
	public ValueBinding getToggleBinding() {
		return this::isEditable;
	}

	@Override
	public void toggle() {
		// The armed flag is read inside the action, so each toggle flips whatever state the track
		// has when the step runs.
		document.performAction("Arm track", () -> track.setArmed(!track.armed()));
	}

	@Override
	public boolean canRemove() {
		return isEditable();
	}

	@Override
	public void remove() {
		// One undoable step; afterwards index() returns -1 for this model.
		document.performAction("Remove track", () -> document.arrangement().deleteChild(track));
	}

	@Override
	public boolean isEditable() {
		return !document.isLocked();
	}

	@Override
	public ItemSelection getSelection(ChannelRef channelRef) {
		return document.getSelections().getItemSelection();
	}

	@Override
	public void selectChannel(ChannelRef channelRef) {
		select(channelRef);
	}

	@Override
	public ItemTarget getFirstTarget() {
		return first;
	}

	@Override
	public ItemTarget getSecondTarget() {
		return second;
	}

	@Override
	public void swapTargets(ItemTarget first, ItemTarget second) {
		// Swaps only when the given pair is the held pair, in either order, compared by identity;
		// any other pair leaves both slots alone. Holding A and B, swapTargets(B, A) gives first
		// B, second A.
		if (this.first == first && this.second == second || this.first == second && this.second == first) {
			ItemTarget wasFirst = this.first;
			this.first = this.second;
			this.second = wasFirst;
		}
	}

	/** The target becomes the first; the first before it becomes the second. */
	@Override
	public void setTarget(ItemTarget target) {
		// With first A and second B, setTarget(C) gives first C and second A; B is dropped.
		second = first;
		first = target;
	}

	@Override
	public void focusTarget(ItemTarget target) {
		// Focus goes to the arranger editor's selection; the slots held here are unchanged.
		document.getSelections().getArrangerEditorSelection().setTarget(target);
	}

	/** The model reads the track as it is now; nothing is kept to refresh. */
	@Override
	public void refresh() {
	}

	@Override
	public ItemTarget getPrimaryTarget() {
		return first;
	}

	@Override
	public ItemTarget getTarget(boolean reference) {
		// true picks the reference slot (second), false the current one (first).
		return reference ? second : first;
	}

	@Override
	public ItemTarget findTarget(boolean global, boolean parameter) {
		// Every lookup of this kind returns null, so callers get no target from the track itself.
		return null;
	}

	@Override
	public ItemTarget findAdjacentTarget(boolean global, boolean parameter) {
		return null;
	}

	@Override
	public ItemTarget getClipTarget(boolean global) {
		return null;
	}

	@Override
	public ItemTarget getDeviceTarget(boolean global) {
		return null;
	}

	@Override
	public ItemTarget getNextTarget() {
		return null;
	}

	@Override
	public ItemTarget getPreviousTarget() {
		return null;
	}

	@Override
	public ValueBinding getDeviceBinding() {
		// Same test as the child binding: a device is offered exactly when the chain is non-empty.
		return this::hasChild;
	}

	@Override
	public boolean hasClipAction() {
		return false;
	}

	@Override
	public ValueBinding getClipBinding() {
		return () -> false;
	}

	@Override
	public boolean hasTrackAction() {
		return false;
	}

	@Override
	public ValueBinding getTrackBinding() {
		return () -> false;
	}

	@Override
	public boolean hasParamAction() {
		return false;
	}

	@Override
	public ValueBinding getParamBinding() {
		return () -> false;
	}

	@Override
	public boolean hasSlotAction() {
		return false;
	}

	@Override
	public ValueBinding getSlotBinding() {
		return () -> false;
	}

	@Override
	public boolean hasPluginAction() {
		return false;
	}

	@Override
	public ValueBinding getPluginBinding() {
		return () -> false;
	}

	@Override
	public void openDeviceChain() {
		// Where enter shows the track, this shows its device chain in the detail editor.
		document.getSelections().getDetailEditorSelection().setTarget(track.deviceChain());
	}

	/** A track's rows have one height in this build: it has nothing to expand. */
	@Override
	public void toggleTrackExpanded() {
	}

	@Override
	public void adjust(double amount, boolean relative, boolean undoable) {
		// Every call throws, so a caller sees an IllegalStateException instead of a silent no-op.
		throw new IllegalStateException("A track's level is not adjusted from its presenter in this build");
	}
}
