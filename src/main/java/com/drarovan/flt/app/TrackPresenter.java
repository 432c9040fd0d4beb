package com.drarovan.flt.app;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractTrackPresenter;
import unnamed.BaseObject;
import unnamed.BoundControl;
import unnamed.Container;
import unnamed.FloatMainApp;
import unnamed.ShortcutAction;
import unnamed.ShortcutHandler;
import unnamed.ShortcutScope;
import unnamed.TextLabel;
import unnamed.TrackActionKey;

/**
 * The presenter of a track in a project window's arranger; its row runs the track actions through
 * the entries the presenter offers on it at that moment.
 */
final class TrackPresenter extends AbstractTrackPresenter {
	/** The actions a track's row runs. */
	static final ShortcutScope TRACK = new ShortcutScope("track");
	static {
		for (var key : List.of(TrackActionKey.SELECT_PREVIOUS, TrackActionKey.SELECT_NEXT, TrackActionKey.ENTER,
				TrackActionKey.TOGGLE, TrackActionKey.REMOVE))
			new ShortcutAction(key.getName(), TRACK, false);
	}

	TrackPresenter(TrackChannelModel model) {
		super(model);
	}

	/** A track's row: its name; it runs the track actions that its presenter offers now. */
	static final class TrackRow extends Container implements ShortcutHandler {
		private final TrackPresenter presenter;
		/** Shows the tracks anew once this one is removed. */
		private final Runnable removed;

		TrackRow(TrackPresenter presenter, String name, Runnable removed) {
			this.presenter = presenter;
			this.removed = removed;
			setContent(TextLabel.create(name));
		}

		@Override
		public boolean handles(ShortcutScope scope) {
			return scope == TRACK;
		}

		@Override
		public void perform(ShortcutAction action) {
			List<BoundControl> entries = new ArrayList<>();
			presenter.collectActions(this, null, null, null, entries);
			for (BoundControl entry : entries)
				if (entry.getSource().getName().equals(action.getId()) && entry.isEnabled()) {
					FloatMainApp.category.info("Track action " + action.getId());
					entry.run();
					if (entry.getSource() == TrackActionKey.REMOVE)
						removed.run();
					return;
				}
			FloatMainApp.category.info("Track action " + action.getId() + " is not offered now");
		}
	}
}
