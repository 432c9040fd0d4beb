/*
 * A widget with one content child and one ScrollSlider per axis, each built from the content's
 * length on that axis and its zoom limits. The static lookups walk from a widget up its owner
 * chain to the nearest view that can scroll along an axis; setContent sets the owner link that
 * this walk follows. Handlers are kept in the order they are added. A DragHandler is attached when
 * it is added, and wheel events go to every ScrollHandler in the list.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that shows content larger than itself, scrolled (and, where the slider allows, zoomed)
 * along each axis by a slider. Input handlers attach to it with addListener.
 */
public class ScrollableView extends BaseObject {
    final ScrollSlider horizontalSlider;
    final ScrollSlider verticalSlider;
    private final double scaleFactor;
    private final List<Object> handlers = new ArrayList<>();

    /**
     * A view of the given size showing content of the given lengths (in values) at zoom 1; zoomable
     * axes may zoom between minZoom and maxZoom.
     */
    public ScrollableView(int width, int height, double scaleFactor, double contentWidth, double contentHeight,
            boolean horizontalZoomable, boolean verticalZoomable, double minZoom, double maxZoom) {
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
        // A non-zoomable axis gets 1.0 as both its minimum and maximum, so its zoom range is just
        // 1..1; e.g. horizontalZoomable false with minZoom 0.5 and maxZoom 4 still passes 1.0 and
        // 1.0.
        horizontalSlider = new ScrollSlider(this, Orientation.HORIZONTAL, contentWidth, 1.0,
                horizontalZoomable ? minZoom : 1.0, horizontalZoomable ? maxZoom : 1.0);
        verticalSlider = new ScrollSlider(this, Orientation.VERTICAL, contentHeight, 1.0,
                verticalZoomable ? minZoom : 1.0, verticalZoomable ? maxZoom : 1.0);
    }

    /** What the view shows: the one widget it holds. */
    public void setContent(final BaseObject content) {
        // Clearing first keeps exactly one child; setting the owner lets findContainer, walking up
        // from the content or anything under it, reach this view.
        children.clear();
        children.add(content);
        content.owner = this;
    }

    public ScrollSlider getSlider(Orientation orientation) {
        return orientation.isHorizontal() ? horizontalSlider : verticalSlider;
    }

    /** The nearest view from the widget up its owners whose slider on the axis can scroll, or null. */
    public static ScrollableView findContainer(BaseObject widget, Orientation orientation) {
        // The walk starts at the widget itself, so a view can find itself; e.g. a view whose
        // vertical slider cannot scroll, nested in one whose slider can, yields the outer view.
        for (BaseObject w = widget; w != null; w = w.getOwner())
            if (w instanceof ScrollableView view && view.getSlider(orientation).isScrollable())
                return view;
        return null;
    }

    /** That view's slider on the axis, or null. */
    public static ScrollSlider findSlider(BaseObject widget, Orientation orientation) {
        ScrollableView view = findContainer(widget, orientation);
        return view != null ? view.getSlider(orientation) : null;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    /** The pixels at scale 1, at this view's scale. */
    public long scalePixels(long pixels) {
        // Rounds to the nearest whole pixel: 3 pixels at a scale factor of 1.5 give 4.5, which
        // rounds to 5.
        return Math.round(pixels * scaleFactor);
    }

    /** How far a pointer must move before a press counts as a drag, from its length at scale 1. */
    public long getDragThreshold(long pixels) {
        return scalePixels(pixels);
    }

    /** Attaches an input handler; a drag handler works on this view until it finishes. */
    public void addListener(Object handler) {
        // The add order is the call order in wheel. A handler added twice is called twice, and
        // removeListener drops only its first copy.
        handlers.add(handler);
        if (handler instanceof DragHandler dragHandler)
            dragHandler.attach(this);
    }

    /** Hands a turn of the wheel over the view to its scroll handlers. */
    public void wheel(MouseWheelEvent event) {
        // Loops over a copy, so a handler may add or remove listeners during onScroll without
        // disturbing the loop; handlers that are not a ScrollHandler are skipped.
        for (Object handler : List.copyOf(handlers))
            if (handler instanceof ScrollHandler scrollHandler)
                scrollHandler.onScroll(event);
    }

    public void removeListener(Object handler) {
        // Removes only the first matching entry.
        handlers.remove(handler);
    }
}
