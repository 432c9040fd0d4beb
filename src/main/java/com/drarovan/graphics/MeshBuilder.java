/*
 * Collects Coons patches one at a time. beginPatch opens a patch, moveTo, lineTo and curveTo add
 * its sides, setCornerColor colours its corners, and endPatch stores it. Lines are turned into
 * cubic curves, so every side is stored as three points. Calls made out of order throw
 * IllegalStateException, and dispose drops everything.
 */
package com.drarovan.graphics;

import java.util.ArrayList;
import java.util.List;

import unnamed.HsbColor;

/**
 * Builds a mesh gradient of Coons patches. A patch is begun, its outline drawn from a moveTo with
 * up to four lines or curves, its corners coloured, and then ended.
 */
public class MeshBuilder implements MeshSource {
    /**
     * Only ended patches; the one being built lives in current until endPatch adds it.
     */
    private final List<Patch> patches = new ArrayList<>();
    private Patch current;

    /** One finished or open patch: its outline points and its four corner colours. */
    static final class Patch {
        /**
         * The start point, then two control points and an end point per side: a four-sided patch
         * holds 1 + 4 × 3 = 13 points.
         */
        final List<double[]> outline = new ArrayList<>();
        /**
         * A corner never given a colour stays null.
         */
        final HsbColor[] cornerColors = new HsbColor[4];
        int sides;
    }

    public void dispose() {
        patches.clear();
        current = null;
    }

    public void beginPatch() {
        if (current != null) {
            throw new IllegalStateException("A patch is already begun");
        }
        current = new Patch();
    }

    public void endPatch() {
        final Patch patch = open();
        // A patch with only a start point fails here and stays open.
        if (patch.sides == 0) {
            throw new IllegalStateException("A patch needs at least one side");
        }
        patches.add(patch);
        current = null;
    }

    public void moveTo(double x, double y) {
        final Patch patch = open();
        if (!patch.outline.isEmpty()) {
            throw new IllegalStateException("A patch has only one starting point");
        }
        patch.outline.add(new double[] {x, y});
    }

    public void lineTo(double x, double y) {
        final Patch patch = open();
        if (patch.outline.isEmpty()) {
            // Without a starting point, the line only sets one.
            moveTo(x, y);
            return;
        }
        // From (0, 0) to (3, 6), the control points are (1, 2) and (2, 4).
        final double[] from = patch.outline.get(patch.outline.size() - 1);
        // A line is the curve whose control points lie a third and two thirds along it.
        curveTo(from[0] + (x - from[0]) / 3, from[1] + (y - from[1]) / 3,
            from[0] + 2 * (x - from[0]) / 3, from[1] + 2 * (y - from[1]) / 3, x, y);
    }

    public void curveTo(double cx1, double cy1, double cx2, double cy2, double x, double y) {
        final Patch patch = open();
        if (patch.outline.isEmpty()) {
            moveTo(cx1, cy1);
        }
        if (patch.sides == 4) {
            throw new IllegalStateException("A patch has at most four sides");
        }
        patch.outline.add(new double[] {cx1, cy1});
        patch.outline.add(new double[] {cx2, cy2});
        patch.outline.add(new double[] {x, y});
        // sides counts curveTo calls, which include lineTo calls, since lineTo ends here.
        patch.sides++;
    }

    public void setCornerColor(int corner, HsbColor color) {
        if (corner > 3) {
            throw new IllegalArgumentException("A patch has corners 0 to 3, not " + corner);
        }
        open().cornerColors[corner] = color;
    }

    private Patch open() {
        if (current == null) {
            throw new IllegalStateException("No patch is begun");
        }
        return current;
    }
}
