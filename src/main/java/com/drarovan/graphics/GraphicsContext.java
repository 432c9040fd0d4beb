/*
 * A drawing target where calls build a path with moveTo, lineTo and rectangle. The path is then
 * stroked or filled with the colour and line width set beforehand.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.Rect;
import com.drarovan.base.geom.Rectangle;

import unnamed.Payload;

/** Where a widget draws: a path is built with moveTo/lineTo and stroked in the current colour. */
public interface GraphicsContext {
    /**
     * The colour stays in effect for later stroke and fill calls.
     */
    void setColor(Payload color);

    void setLineWidth(double width);

    void moveTo(double x, double y);

    void lineTo(double x, double y);

    /** Adds the rectangle to the path. */
    void rectangle(Rect rect);

    void stroke();

    /** Adds the rectangle to the path. */
    void rectangle(long x, long y, long width, long height);

    /** Fills the path in the current colour. */
    void fill();

    /** The area drawing is clipped to. */
    Rectangle getClipBounds();

    /** The length in device pixels of a length in unscaled pixels. */
    long scale(long length);
}
