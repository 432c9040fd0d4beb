/*
 * Registers the track shortcut actions once and runs them on a track's row. For each action the
 * row asks its TrackWrapper to emit the controls it offers now and gathers them through emit. It
 * then runs the first enabled control whose key name equals the action's id. A refusal
 * (IllegalStateException) is logged and stops there; a completed removal calls back so the tracks
 * are shown anew.
 */
package com.drarovan.flt.app;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingKeys;
import unnamed.BoundControl;
import unnamed.ChainDeviceHolder;
import unnamed.Container;
import unnamed.EditActionKey;
import unnamed.FloatMainApp;
import unnamed.RecordLoopKey;
import unnamed.ShortcutAction;
import unnamed.ShortcutHandler;
import unnamed.ShortcutScope;
import unnamed.SourceActionKey;
import unnamed.TextLabel;
import unnamed.TrackActionKey;
import unnamed.TrackWrapper;
import unnamed.TransportKey;

/**
 * A track's row in a project window's arranger: its name; it runs the track actions that its track
 * wrapper offers on it at that moment (those of the track's delegate, or of its editor presenter
 * while the detail editor shows the track). An edit the track's model cannot carry is refused, and
 * the log says why.
 */
final class TrackRow extends Container implements ShortcutHandler {
	/** The actions a track's row runs. */
	static final ShortcutScope TRACK = new ShortcutScope("track");
	static {
		// Each key becomes an action of the TRACK scope named by the key's name, which perform
		// later compares with the collected controls' source names.
		for (var key : List.of(TrackActionKey.SELECT_PREVIOUS, TrackActionKey.SELECT_NEXT, TrackActionKey.ENTER,
				TrackActionKey.ENTER_CHILD, TrackActionKey.TOGGLE, TrackActionKey.REMOVE, TrackActionKey.DUPLICATE,
				TrackActionKey.EXPAND_SELECTION, EditActionKey.MOVE_LEFT, EditActionKey.MOVE_RIGHT,
				EditActionKey.TOGGLE_LEFT, EditActionKey.TOGGLE_RIGHT, EditActionKey.STEP_LEFT,
				EditActionKey.STEP_RIGHT, EditActionKey.SELECT, EditActionKey.DESELECT, EditActionKey.SPLIT,
				EditActionKey.MERGE, EditActionKey.DUPLICATE, EditActionKey.DELETE, EditActionKey.CUT,
				EditActionKey.QUANTIZE, TransportKey.COPY, TransportKey.PASTE, TransportKey.UNDO, TransportKey.REDO,
				RecordLoopKey.RECORD_ON, RecordLoopKey.RECORD_OFF, RecordLoopKey.LOOP_ON, RecordLoopKey.LOOP_OFF,
				BindingKeys.JUMP, ChainDeviceHolder.MAIN_COMMAND, ChainDeviceHolder.ALTERNATE_COMMAND,
				SourceActionKey.DEVICE_CHAIN, SourceActionKey.LANE_LIST))
			new ShortcutAction(key.getName(), TRACK, false);
	}

	private final TrackWrapper wrapper;
	/** Shows the tracks anew once this one is removed. */
	private final Runnable removed;
	/** The entries the wrapper hands the row while it collects them. */
	private List<BoundControl> collected;

	TrackRow(TrackWrapper wrapper, String name, Runnable removed) {
		this.wrapper = wrapper;
		this.removed = removed;
		setContent(TextLabel.create(name));
	}

	TrackWrapper wrapper() {
		return wrapper;
	}

	@Override
	public void emit(Object item) {
		// Outside perform collected is null, so emitted items are dropped; items that are not
		// BoundControl are ignored as well.
		if (collected != null && item instanceof BoundControl entry)
			collected.add(entry);
	}

	@Override
	public boolean handles(ShortcutScope scope) {
		return scope == TRACK;
	}

	@Override
	public void perform(ShortcutAction action) {
		// A fresh list per action, detached before any entry runs, so anything emitted while an
		// entry runs is not collected.
		collected = new ArrayList<>();
		wrapper.collectActions(this, null, null, null, null, null);
		List<BoundControl> entries = collected;
		collected = null;
		for (BoundControl entry : entries)
			if (entry.getSource().getName().equals(action.getId()) && entry.isEnabled()) {
				FloatMainApp.category.info("Track action " + action.getId());
				try {
					entry.run();
				} catch (IllegalStateException refused) {
					FloatMainApp.category.warn("Track action " + action.getId() + " refused: " + refused.getMessage());
					// A refused removal skips the removed callback, since the track is still
					// there.
					return;
				}
				if (entry.getSource() == TrackActionKey.REMOVE)
					removed.run();
				return;
			}
		FloatMainApp.category.info("Track action " + action.getId() + " is not offered now");
	}
}
