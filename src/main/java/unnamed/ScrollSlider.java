/*
 * Keeps one axis's offset and zoom for a view. Wheel, touch-pad and gesture calls change them
 * through setOffset and setZoom, and zoomAround keeps the value under the pointer fixed. setOffset
 * clamps except while beginGesture calls outnumber endGesture calls, and the last endGesture
 * clamps the offset once. An animated setZoom replaces any running animation, and gestures and the
 * other zoom calls cancel it.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * One scroll axis of a view: content of a length in values, shown at a zoom (values per pixel:
 * the larger, the more of the content the view shows) from an offset in pixels. Offsets stay within the content, except during a gesture, which may
 * move past the ends until it ends.
 */
public class ScrollSlider {
    /** Pixels one wheel notch scrolls, at scale 1. */
    static final double STEP_PIXELS = 40.0;
    /** Zoom factor of one wheel notch. */
    static final double ZOOM_STEP = 1.25;
    /** Pixels of zoom gesture that double the zoom. */
    static final double PIXELS_PER_DOUBLING = 100.0;

    private final ScrollableView view;
    private final Orientation orientation;
    private final double contentLength;
    private final double minZoom;
    private final double maxZoom;
    private boolean enabled = true;
    private long offset;
    private double zoom;
    /**
     * Counts nested gestures; the offset is clamped only when the count is zero.
     */
    private int gestures;
    private Animation animation;

    /** A slider that zooms between minZoom and maxZoom; equal limits make it not zoomable. */
    public ScrollSlider(ScrollableView view, Orientation orientation, double contentLength, double zoom,
            double minZoom, double maxZoom) {
        this.view = view;
        this.orientation = orientation;
        this.contentLength = contentLength;
        this.zoom = zoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private double visibleLength() {
        return orientation.isHorizontal() ? view.getWidth() : view.getHeight();
    }

    /** Whether the content is longer than the view shows. */
    public boolean isScrollable() {
        // For example, content of 1000 values at zoom 2 is 500 pixels, which is scrollable in a
        // 200-pixel view.
        return enabled && contentLength / zoom > visibleLength();
    }

    public boolean isZoomable() {
        return enabled && minZoom < maxZoom;
    }

    /** Whether the slider can still be moved: its view has been laid out. */
    public boolean isValid() {
        return visibleLength() > 0;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = gestures > 0 ? offset : clampOffset(offset);
    }

    private long clampOffset(long offset) {
        // The largest offset is the content's pixel length less the view's, and at least 0; for
        // example, 1000 values at zoom 2 in 200 pixels gives 300.
        long max = Math.max(0L, (long) Math.ceil(contentLength / zoom - visibleLength()));
        return Math.max(0L, Math.min(max, offset));
    }

    public double getZoom() {
        return zoom;
    }

    /**
     * Sets the zoom, within the limits when clampToLimits; animated moves there over a quarter of a
     * second.
     */
    public void setZoom(double zoom, boolean clampToLimits, boolean animated) {
        // Without clamping, a zoom outside the limits is kept.
        double target = clampToLimits ? Math.max(minZoom, Math.min(maxZoom, zoom)) : zoom;
        stopAnimation();
        if (!animated) {
            this.zoom = target;
            return;
        }
        double from = this.zoom;
        // Interpolates linearly from the old zoom; for example, going from 1 to 2 reads 1.4 after
        // 0.1 s and exactly 2 at 0.25 s. The offset is not re-clamped as the zoom changes.
        animation = new Animation() {
            private double elapsed;

            @Override
            protected boolean step(double seconds) {
                elapsed = Math.min(0.25, elapsed + seconds);
                ScrollSlider.this.zoom = from + (target - from) * (elapsed / 0.25);
                return elapsed < 0.25;
            }
        };
        animation.start();
    }

    public double positionToValue(double position) {
        return position * zoom;
    }

    public double valueToPosition(double value) {
        return value / zoom;
    }

    public void stopAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    public void scrollBy(long pixels) {
        // Goes through setOffset, so the offset is clamped outside gestures.
        setOffset(offset + pixels);
    }

    /** Scrolls by wheel notches; with page, a view's length per notch. */
    public void scrollSteps(int steps, boolean page, double scaleFactor) {
        double step = page ? visibleLength() : STEP_PIXELS * scaleFactor;
        // Rounded to whole pixels; for example, 3 notches at scale 1.5 scroll 180.
        scrollBy(Math.round(steps * step));
    }

    /** Zooms in by the factor the pixels give (100 halve the zoom), keeping the offset. */
    public void zoomBy(double pixels) {
        // Clamped to the limits; for example, 50 pixels multiply the zoom by 2^-0.5, about 0.71.
        setZoom(zoom * Math.pow(2.0, -pixels / PIXELS_PER_DOUBLING), true, false);
    }

    /** Zooms out by wheel notches (in when negative), keeping the value at the coordinate (in the view) in place. */
    public void zoomSteps(int steps, double coordinate) {
        zoomAround(zoom * Math.pow(ZOOM_STEP, steps), coordinate);
    }

    /** Zooms out by touch-pad pixels, keeping the value at the coordinate in place. */
    public void zoomPixels(int pixels, double coordinate) {
        zoomAround(zoom * Math.pow(2.0, pixels / PIXELS_PER_DOUBLING), coordinate);
    }

    private void zoomAround(double newZoom, double coordinate) {
        stopAnimation();
        // For example, zoom 2, offset 100 and coordinate 50 give value 300. One notch out, to zoom
        // 2.5, puts that value at pixel 120, so the offset becomes 70, which is then clamped
        // unless a gesture is open. If the zoom hits a limit, the value still stays in place at
        // that limit.
        double value = positionToValue(offset + coordinate);
        setZoom(newZoom, true, false);
        setOffset(Math.round(valueToPosition(value) - coordinate));
    }

    /** A gesture takes the slider: animations stop and the offset may leave the content until it ends. */
    public void beginGesture() {
        stopAnimation();
        gestures++;
    }

    public void endGesture() {
        // Extra calls made with no gesture open are ignored.
        if (gestures > 0 && --gestures == 0) {
            offset = clampOffset(offset);
        }
    }
}
