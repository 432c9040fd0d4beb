/*
 * Reads the current track from the arranger's time selection, and carries out time-range moves and
 * copies on a document, wrapping the clip and cue-marker changes in one named action.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import unnamed.ParameterTarget;
import unnamed.SelectionItem;
import unnamed.TimeSelectionMode;
import unnamed.Track;

/** The arranger's selection of a document: its current track, and time ranges applied elsewhere. */
public final class ArrangerSelection {
    private final Document document;

    ArrangerSelection(final Document document) {
        this.document = document;
    }

    /** The track the arranger's cursor is on: the first lane of its time selection, else the master track. */
    public Track getTrack() {
        // Lanes that are not SelectionItems are skipped; with no track lane, the master track is
        // returned.
        for (final unnamed.ViewHost lane : document.getArrangerView().getArranger().getTimeSelection().getLanes())
            if (lane instanceof final SelectionItem track)
                return track;
        return document.getMainTrackGroup().getMasterTrack();
    }

    /**
     * Applies the time selection from..to of the tracks at destinationFrom..destinationTo, as one
     * undo step: with MOVE the tracks' clips that start in it and the cue markers in it move there,
     * with COPY the cue markers are copied there. With select, the time selection then covers the
     * destination. The reference track, the editor settings and the callback (told when done,
     * when given) take no part in where things go.
     */
    public void applySelection(final double destinationFrom, final double destinationTo, final List<Track> tracks,
            final Track referenceTrack, final double from, final double to, final TimeSelectionMode mode,
            final boolean select, final ParameterTarget target, final Runnable done) {
        // Example: from 4 and destinationFrom 12 give a shift of 8, so a clip at 5 moves to 13.
        final double shift = destinationFrom - from;
        // Only COPY copies; every other mode moves the clips.
        final boolean copy = mode == TimeSelectionMode.COPY;
        document.performAction(copy ? "Copy Time Selection" : "Move Time Selection", () -> {
            if (!copy)
                for (final Track track : tracks)
                    ((SelectionItem) track).moveClips(from, to, shift);
            document.getTransport().getCueMarkerTimeline().applyRange(from, to, shift, copy);
        });
        // The selection is changed outside the action passed to performAction, after that call
        // returns.
        if (select)
            document.getArrangerView().getArranger().getTimeSelection().setTimeRange(destinationFrom, destinationTo);
        if (done != null)
            done.run();
    }
}
