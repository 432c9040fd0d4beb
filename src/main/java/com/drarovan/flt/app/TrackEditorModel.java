/*
 * Extends the track channel model with an edited range of beats, [start, end], and the clip edits
 * a track editor presenter needs. Each edit first picks the track's clips from the range as it is
 * at the call (selectedClips). It then changes the track inside document.performAction, so each
 * edit is one undo step. Copy and cut fill a clipboard held statically, so clips copied on one
 * track can be pasted on another. Range moves ask the arranger's grid for neighbouring lines and
 * pass through setRange, which keeps the range ordered and non-negative. Transport, tempo and time
 * signature are read from the document on each call.
 */
package com.drarovan.flt.app;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ChannelRef;

import unnamed.EditorModel;
import unnamed.Grid;
import unnamed.ItemPlacement;
import unnamed.ItemTarget;
import unnamed.Lookup;
import unnamed.ParameterEvent;
import unnamed.ScreenPoint;
import unnamed.SelectionItem;
import unnamed.Span;
import unnamed.TimeSignature;
import unnamed.TrackSource;
import unnamed.ValueBinding;

/**
 * A track of a project as its editor presenter edits it (EditorPresenter, through a TrackWrapper of
 * which it is also the source): an edited range of beats on the track, whose clips (those starting
 * in it, or the one under a collapsed range) are cut, copied, pasted, duplicated, deleted and
 * quantized as one undo step each; its edges step along the arranger's grid, jump moves the
 * transport there. The editor presenter handles the track while the detail editor shows it
 * (entered); the main command enters it, the alternate one leaves it. An edit the project's model cannot carry in this build
 * (split, merge, an extended range, a step, a fired event) is refused with its reason.
 */
final class TrackEditorModel extends TrackChannelModel implements EditorModel, TrackSource {
	/** The clips copied or cut last, from any track, as they were; pasted at the edited range's start. */
	private static List<ParameterEvent> clipboard = List.of();
	/** Where the copied clips' range began, so that a paste keeps their distances. */
	private static double clipboardStart;

	/**
	 * Range start in beats; setRange keeps it at least 0 and never above end, and start equal to
	 * end is a collapsed range.
	 */
	private double start;
	private double end;
	/**
	 * anchor and focus are only stored and returned; no edit here reads them.
	 */
	private ItemTarget anchor;
	private ItemTarget focus;

	TrackEditorModel(Document document, SelectionItem track) {
		super(document, track);
	}

	private Document.Transport transport() {
		return document.transport();
	}

	private Grid grid() {
		return document.getEditor().getArrangerSelection().getGrid();
	}

	/** The clips the range holds: those starting in it, or, when it is collapsed, the one under it. */
	private List<ParameterEvent> selectedClips() {
		// Collapsed at 3, a clip at 2 lasting 2 counts, since 2 <= 3 < 4. For [4, 8) a clip at 4
		// counts, but one at 8 does not, and neither does one starting at 3 that reaches into the
		// range.
		List<ParameterEvent> clips = new ArrayList<>();
		for (ParameterEvent clip : track.clips())
			if (start == end ? clip.time() <= start && start < clip.time() + clip.duration()
					: clip.time() >= start && clip.time() < end)
				clips.add(clip);
		return clips;
	}

	private static IllegalStateException refused(String edit) {
		return new IllegalStateException(edit + " cannot be done on a track's clips in this build");
	}

	/** Copies of the clips, on no track. */
	private static List<ParameterEvent> copies(List<ParameterEvent> clips) {
		// toList gives an unmodifiable list.
		return clips.stream().map(ParameterEvent::copyEvent).toList();
	}

	/** Puts copies of the clips on the track, their distances kept, those from from at position. */
	private void place(List<ParameterEvent> clips, double from, double position) {
		for (ParameterEvent clip : copies(clips)) {
			// Shifts each copy by position minus from: with from 4 and position 12, a clip at 5
			// lands at 13.
			clip.setPosition(clip.time() - from + position, false);
			track.clips().lanes().add(clip);
		}
	}

	@Override
	public TimeSignature getTimeSignature() {
		// The signature is held as text "numerator/denominator": "3/4" gives 3 and 4; text without
		// a slash or with non-digits throws.
		String[] parts = transport().timeSignature().split("/");
		return new TimeSignature(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
	}

	@Override
	public TimeSignature snapshot() {
		return getTimeSignature();
	}

	@Override
	public double getStartValue() {
		return start;
	}

	@Override
	public double getEndValue() {
		return end;
	}

	@Override
	public Span getCursorSpan() {
		return new Span(start, start);
	}

	@Override
	public Span getSelectionSpan() {
		return new Span(start, end);
	}

	@Override
	public void setRange(double from, double to) {
		// Orders the two ends and clamps both at 0: setRange(4, -2) gives [0, 4] and setRange(-3,
		// -1) gives [0, 0].
		start = Math.max(0, Math.min(from, to));
		end = Math.max(0, Math.max(from, to));
	}

	@Override
	public void setPosition(double position) {
		setRange(position, position);
	}

	@Override
	public boolean getSelectionFlag() {
		return false;
	}

	@Override
	public List getStartList() {
		// Starts of all the track's clips in the track's order, whatever the range.
		return track.clips().stream().map(ParameterEvent::time).toList();
	}

	@Override
	public ItemPlacement insertItem(ChannelRef channel, double position) {
		// Only the position snaps to the arranger grid; the range is untouched.
		return new ItemPlacement(channel, grid().snap(position));
	}

	@Override
	public ItemTarget getAnchorTarget() {
		return anchor;
	}

	@Override
	public void setAnchorTarget(ItemTarget target) {
		anchor = target;
	}

	@Override
	public ItemTarget getFocusTarget() {
		return focus;
	}

	@Override
	public void setFocusTarget(ItemTarget target) {
		focus = target;
	}

	@Override
	public void normalizeRange() {
		// Reapplies ordering and clamping, for after start or end were written directly, as
		// expandSelection does.
		setRange(start, end);
	}

	@Override
	public void selectRange(ItemTarget from, ItemTarget to) {
		anchor = from;
		focus = to;
	}

	/** The targets are not clips of the track's list in this build: no indices. */
	@Override
	public List findIndices(ItemTarget target) {
		return null;
	}

	@Override
	public void setChannel(ChannelRef channel) {
		selectChannel(channel);
	}

	@Override
	public void focusChannel(ChannelRef channel) {
		selectChannel(channel);
	}

	/** The range's clips become the project's selection. */
	@Override
	public void commitSelection() {
		document.selectionItems().clear();
		document.selectionItems().addAll(selectedClips());
	}

	@Override
	public void clearSelection() {
		// Collapses the range onto its start; no clip changes.
		end = start;
	}

	@Override
	public void shiftLeft() {
		// Keeps the length: with [5, 7] and lineBefore(5) at 4, the range becomes [4, 6].
		double length = end - start;
		setRange(grid().lineBefore(start), grid().lineBefore(start) + length);
	}

	@Override
	public void shiftRight() {
		double length = end - start;
		setRange(grid().lineAfter(start), grid().lineAfter(start) + length);
	}

	/** The range's start goes a grid line earlier. */
	@Override
	public void toggleLeftEdge() {
		setRange(grid().lineBefore(start), end);
	}

	/** The range's end goes a grid line later. */
	@Override
	public void toggleRightEdge() {
		setRange(start, grid().lineAfter(end));
	}

	@Override
	public void stepLeftEdge() {
		// Collapses the range onto the line before start.
		setRange(grid().lineBefore(start), grid().lineBefore(start));
	}

	@Override
	public void stepRightEdge() {
		// Also steps from start, not end, so a long range collapses onto the line after its start.
		setRange(grid().lineAfter(start), grid().lineAfter(start));
	}

	@Override
	public void jumpToStart() {
		// Collapses the range at beat 0; the transport does not move.
		setPosition(0);
	}

	@Override
	public boolean canSelectAll() {
		return true;
	}

	/** The range reaches to the track's first clip's start (toStart) and its last clip's end (toEnd). */
	@Override
	public void expandSelection(boolean toStart, boolean toEnd) {
		// Only widens, since min and max never shrink it; a track without clips leaves the range
		// unchanged, and the fields are written without setRange.
		for (ParameterEvent clip : track.clips()) {
			if (toStart)
				start = Math.min(start, clip.time());
			if (toEnd)
				end = Math.max(end, clip.time() + clip.duration());
		}
	}

	@Override
	public boolean canExtend() {
		return false;
	}

	@Override
	public void editRange(boolean start, boolean end, boolean exclusive) {
		// All range extension throws; canExtend returns false to say so.
		throw refused("Extending a range");
	}

	@Override
	public void extendLeft() {
		throw refused("Extending a range");
	}

	@Override
	public void extendRight() {
		throw refused("Extending a range");
	}

	@Override
	public boolean canStep() {
		return false;
	}

	@Override
	public void stepBack() {
		throw refused("Stepping");
	}

	@Override
	public void stepForward() {
		throw refused("Stepping");
	}

	@Override
	public ValueBinding getStepState() {
		return this::canStep;
	}

	@Override
	public void split() {
		throw refused("Splitting");
	}

	@Override
	public void merge() {
		throw refused("Merging");
	}

	/** The range's clips start on the arranger's grid line nearest to them. */
	@Override
	public void quantize() {
		// The clips are picked before the action, so the step acts on the range's clips as they
		// were at the call.
		List<ParameterEvent> clips = selectedClips();
		document.performAction("Quantize clips", () -> clips.forEach(clip -> clip.setPosition(grid().snap(clip.time()), true)));
	}

	@Override
	public void delete() {
		List<ParameterEvent> clips = selectedClips();
		// All removals together form one step, named "Delete clips".
		document.performAction("Delete clips", () -> clips.forEach(clip -> track.clips().removeClip(clip, true)));
	}

	@Override
	public void cut() {
		// Copying comes first so that the clipboard holds the clips before they go; copying is not
		// an undo step, so undoing the cut leaves the clipboard as it is.
		copy();
		List<ParameterEvent> clips = selectedClips();
		document.performAction("Cut clips", () -> clips.forEach(clip -> track.clips().removeClip(clip, true)));
	}

	@Override
	public void copy() {
		clipboard = copies(selectedClips());
		// The range's start, not the first clip's time, is the origin, so a paste keeps each
		// clip's offset from the range: copied from [4, 8) with a clip at 5 and pasted at 12, it
		// lands at 13.
		clipboardStart = start;
	}

	@Override
	public void paste() {
		// The clipboard list is taken at the call; a later copy replaces the static field, not
		// this list.
		List<ParameterEvent> clips = clipboard;
		document.performAction("Paste clips", () -> place(clips, clipboardStart, start));
	}

	/** Copies of the range's clips follow them; the range moves onto the copies. */
	@Override
	public void duplicate() {
		List<ParameterEvent> clips = selectedClips();
		if (clips.isEmpty())
			return;
		// The first clip in the track's order gives the origin. Clips at 4 and 6, each 2 long,
		// give from 4 and to 8; the copies land at 8 and 10, and the range becomes [8, 12]. The
		// empty check above keeps getAsDouble from throwing.
		double from = clips.getFirst().time();
		double to = clips.stream().mapToDouble(clip -> clip.time() + clip.duration()).max().getAsDouble();
		document.performAction("Duplicate clips", () -> place(clips, from, to));
		setRange(to, to + (to - from));
	}

	@Override
	public boolean canDuplicate() {
		return true;
	}

	@Override
	public ValueBinding getDuplicateBinding() {
		// Evaluated on each read, so the state follows later range changes.
		return () -> !selectedClips().isEmpty();
	}

	@Override
	public void undo() {
		document.undo();
	}

	@Override
	public void redo() {
		document.redo();
	}

	@Override
	public ValueBinding getDeleteState() {
		return () -> !selectedClips().isEmpty();
	}

	@Override
	public ValueBinding getDuplicateState() {
		return getDuplicateBinding();
	}

	@Override
	public ValueBinding getUndoState() {
		return () -> document.undoManager().canUndo();
	}

	@Override
	public ValueBinding getRedoState() {
		return () -> document.undoManager().canRedo();
	}

	@Override
	public ValueBinding getCopyState() {
		return getDeleteState();
	}

	@Override
	public ValueBinding getPasteState() {
		// Offered whenever any track's model has copied clips, since the clipboard is shared.
		return () -> !clipboard.isEmpty();
	}

	/** The arranger's grid always snaps in this build. */
	@Override
	public boolean isSnapEnabled() {
		return true;
	}

	/**
	 * The transport's loop cannot be switched off in this build, so it always loops: looping on sets
	 * its loop to the range.
	 */
	@Override
	public boolean isLooping() {
		return true;
	}

	@Override
	public void setLooping(boolean looping) {
		// Only true is accepted; it sets the transport's loop to [start, end] as one undo step.
		if (!looping)
			throw new IllegalStateException("The transport's loop cannot be switched off in this build");
		document.performAction("Loop range", () -> transport().setLoopRange(start, end));
	}

	@Override
	public ValueBinding getLoopState() {
		// A collapsed range gives false: only a range with length can be looped.
		return () -> end > start;
	}

	@Override
	public boolean isRecording() {
		return transport().recording();
	}

	@Override
	public void setRecording(boolean recording) {
		// Switching recording either way is an undo step.
		document.performAction("Record", () -> transport().setRecording(recording));
	}

	@Override
	public ValueBinding getRecordState() {
		return this::isEditable;
	}

	@Override
	public boolean isPlaying() {
		return transport().isPlaying();
	}

	@Override
	public boolean hasJump() {
		return true;
	}

	/** The transport goes to the range's start. */
	@Override
	public void jump() {
		transport().setPosition(start);
	}

	@Override
	public ValueBinding getJumpState() {
		return () -> true;
	}

	@Override
	public boolean hasTransportAction() {
		return false;
	}

	@Override
	public void runTransportAction() {
		throw refused("A transport action");
	}

	@Override
	public void triggerMainCommand() {
		enter();
	}

	/** The detail editor leaves the track. */
	@Override
	public void triggerAlternateCommand() {
		// Clears the detail editor only while it shows this track, so leaving never closes another
		// track's view.
		if (isPresenterActive())
			document.getSelections().getDetailEditorSelection().setTarget(null);
	}

	@Override
	public boolean canFireEvent() {
		return false;
	}

	@Override
	public void fireEvent() {
		throw refused("Firing an event");
	}

	@Override
	public ValueBinding getEventState() {
		return this::canFireEvent;
	}

	@Override
	public void performDefaultAction() {
		enter();
	}

	@Override
	public Lookup getLookup() {
		return new Lookup() {
			@Override
			public <T> T lookup(Class<T> type) {
				// Only the document can be found; any type it is not an instance of gives null.
				return type.isInstance(document) ? type.cast(document) : null;
			}
		};
	}

	@Override
	public boolean isActive() {
		// Becomes false once the track is removed from the arrangement.
		return document.arrangement().items().contains(track);
	}

	@Override
	public boolean isPresenterActive() {
		return document.getSelections().getDetailEditorSelection().getTarget() == track;
	}

	@Override
	public EditorModel getTrackData() {
		return this;
	}

	@Override
	public void getDeviceChain() {
		openDeviceChain();
	}

	/** The detail editor shows the track's lanes: the track itself. */
	@Override
	public void getLaneList() {
		enter();
	}

	@Override
	public double toSeconds(double beats) {
		// Treats the tempo value as beats per minute: at 120, 4 beats are 2 seconds, and toBeats
		// turns 2 seconds back into 4 beats.
		return beats * 60 / document.timeline().tempoTrack().getValue();
	}

	@Override
	public double toBeats(double seconds) {
		return seconds * document.timeline().tempoTrack().getValue() / 60;
	}

	@Override
	public ScreenPoint getPoint(int x, int y) {
		return new ScreenPoint(x, y);
	}
}
