/*
 * Groups a document's tempo, markers and keys, and passes selection on to the document's arranger
 * editor selection. The tempo has a fixed value plus optional automation points; valueAt
 * interpolates between points, and secondsAt adds up time over them to turn beats into seconds.
 */
package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.KeySignature;
import unnamed.MarkerList;

/**
 * A document's timeline: its tempo, its cue markers and its keys.
 */
public final class Timeline {
    private final TempoTrack tempoTrack = new TempoTrack();
    private final MarkerList markers;
    private final KeySignatures keySignatures = new KeySignatures();
    private final Document document;

    Timeline(Document document) {
        this.document = document;
        markers = new MarkerList(document);
    }

    /** What is selected on the timeline goes here: the document's arranger editor selection. */
    public Document.EditorSelection getSelectionRoot() {
        return document.getSelections().getArrangerEditorSelection();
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
        /**
         * Used only while there are no points; once any point exists, valueAt ignores it.
         */
        private double value = 120.0;
        /** The tempo's automation: beats per minute at each beat, straight between them; none when empty. */
        private final TreeMap<Double, Double> points = new TreeMap<>();

        public double getValue() {
            return value;
        }

        /** Automates the tempo: bpm at beat. */
        public void addPoint(double beat, double bpm) {
            points.put(beat, bpm);
        }

        /** The tempo at beat: the value, or where the automation is at beat (before and after its points, the nearest one's). */
        public double valueAt(double beat) {
            if (points.isEmpty())
                return value;
            Map.Entry<Double, Double> before = points.floorEntry(beat);
            Map.Entry<Double, Double> after = points.ceilingEntry(beat);
            // With points 0→120 and 8→180, beat -2 gives 120 and beat 10 gives 180.
            if (before == null || after == null || before.getKey().equals(after.getKey()))
                return (before == null ? after : before).getValue();
            // A straight line between the two points: beat 4 gives 120 + 60 × 4 / 8 = 150.
            return before.getValue() + (after.getValue() - before.getValue()) * (beat - before.getKey()) / (after.getKey() - before.getKey());
        }

        /** The time in seconds from beat 0 to beat (not before 0), at the tempo and its automation. */
        public double secondsAt(double beat) {
            double seconds = 0.0;
            double from = 0.0;
            // Splits the range at each point strictly between 0 and beat, so the tempo changes in
            // a straight line within each piece; with no points the loop is skipped.
            for (double to : points.subMap(0.0, false, beat, false).keySet()) {
                seconds += seconds(from, to);
                from = to;
            }
            // The last piece runs from the last point passed, or from 0, to beat.
            return seconds + seconds(from, beat);
        }

        /** The seconds from one beat to a later one, between which the tempo changes straight (or not at all). */
        private double seconds(double from, double to) {
            double start = valueAt(from);
            double end = valueAt(to);
            // Constant tempo: 4 beats at 120 take 60 × 4 / 120 = 2 seconds.
            if (start == end)
                return 60.0 * (to - from) / start;
            // Time over a straight tempo ramp: 4 beats going from 120 to 180 take 60 × 4 / 60 × ln
            // 1.5 ≈ 1.62 seconds.
            return 60.0 * (to - from) / (end - start) * Math.log(end / start);
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /** The keys, in the order they were made. */
    public static final class KeySignatures {
        /**
         * create is the only way to add a key, and keys keep their creation order.
         */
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
