/*
 * The application as other code sees it: version and branch, quitting state, a delayed task timer,
 * rekordbox import, the engine and preferences. Both static accessors return StudioApp's instance.
 * The two default methods make readiness trivial: runWhenReady reports that work can start now,
 * and cancelPending has nothing to cancel.
 */
package com.drarovan.flt.app;

import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.base.rekordbox.library.RekordboxSongDetails;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.prefs.PreferencesRoot;
import com.drarovan.flt.prefs.SegmentMode;

import java.util.TimerTask;

import unnamed.AudioEngine;
import unnamed.ReaderContext;

/**
 * The application as the preferences reach it: its version, its timer, and the steps of quitting.
 * StudioApp is the one.
 */
public interface Application extends ReaderContext {

	static Application get() {
		// Both get and getInstance return this same StudioApp instance.
		return StudioApp.instance();
	}

	String getVersion();

	/** The branch the build was made from. */
	String getBranch();

	/** True once quitting has begun. */
	boolean isQuitting();

	/** Runs the task on the event thread after delayMillis; cancelling the returned task stops it. */
	TimerTask schedule(Runnable task, int delayMillis);

	/** Ends quitting, once nothing holds it up any longer. */
	void continueQuit();

	/** Makes a new document from a song of the rekordbox library, cut as segmentMode says, and opens it. */
	void importRekordboxSong(Document document, RekordboxSong song, RekordboxSongDetails songDetails, SegmentMode segmentMode,
			boolean padding, boolean vocalPlacement);

	/** The rekordbox library's SDK, or null when no library is loaded. */
	RekordboxSDK getRekordboxSDK();

	/**
	 * Runs the task once the application takes work: true when it does so now, and the caller runs
	 * the task itself; the running program always does.
	 */
	default boolean runWhenReady(Runnable task) {
		// The default neither runs nor stores the task; returning true makes the caller run it at
		// once.
		return true;
	}

	/** Cancels the work waiting for runWhenReady; the running program keeps none waiting. */
	default void cancelPending() {
	}

	/** The audio engine the projects play in. */
	AudioEngine engine();

	/** The user's preferences. */
	PreferencesRoot getPreferences();

	/** The application, as get() gives it. */
	static Application getInstance() {
		return get();
	}
}
