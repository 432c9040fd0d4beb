/*
 * Interface for a mesh gradient built from patches: between beginPatch and endPatch a patch's
 * outline is traced with moveTo, lineTo and curveTo, and its corners are coloured with or without
 * alpha.
 */
package com.drarovan.extension.api.graphics;

import com.drarovan.graphics.MeshSource;

/**
 * The extension API's mesh gradient: patches, each bounded by up to four lines or curves, with a
 * colour at each corner (components 0..1).
 */
public interface MeshPattern {
    void dispose();

    void beginPatch();

    void endPatch();

    void moveTo(double x, double y);

    void lineTo(double x, double y);

    void curveTo(double cx1, double cy1, double cx2, double cy2, double x, double y);

    void setCornerColor(int corner, double r, double g, double b);

    void setCornerColor(int corner, double r, double g, double b, double a);

    MeshSource getMeshSource();
}
