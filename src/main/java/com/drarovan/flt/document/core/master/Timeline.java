package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.KeySignature;
import unnamed.MarkerList;

/**
 * A document's timeline: its tempo, its cue markers and its keys.
 */
public final class Timeline {
    private final TempoTrack tempoTrack = new TempoTrack();
    private final MarkerList markers;
    private final KeySignatures keySignatures = new KeySignatures();

    Timeline(Document document) {
        markers = new MarkerList(document);
    }

    public TempoTrack tempoTrack() {
        return tempoTrack;
    }

    public MarkerList markers() {
        return markers;
    }

    public KeySignatures keySignatures() {
        return keySignatures;
    }

    /** The tempo, in beats per minute. */
    public static final class TempoTrack {
        private double value = 120.0;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /** The keys, in the order they were made. */
    public static final class KeySignatures {
        private final List<KeySignature> items = new ArrayList<>();

        /** Makes a key and puts it on the timeline. */
        public KeySignature create() {
            KeySignature keySignature = new KeySignature();
            items.add(keySignature);
            return keySignature;
        }

        public List<KeySignature> items() {
            return Collections.unmodifiableList(items);
        }
    }
}
