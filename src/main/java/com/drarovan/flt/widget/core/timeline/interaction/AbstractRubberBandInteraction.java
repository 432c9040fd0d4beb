/*
 * Base for a rubber-band selection that keeps a target and the band's rectangle. Subclasses add
 * hits to the protected selection list, and finish flags the band done and returns a copy of what
 * was collected.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection band dragged over the timeline. The band runs from the press at its origin to the
 * pointer at its opposite corner. While the timeline visits what lies under the band, a subclass
 * asks its target about each item and adds the hits to the selection, until the band is finished.
 */
public abstract class AbstractRubberBandInteraction {

    private final Object target;
    private final DoubleRectangle bounds;
    private boolean finished;

    /** The items hit so far, in the order the timeline visited them. */
    protected final List<Object> selection = new ArrayList<>();

    protected AbstractRubberBandInteraction(final Object target, final DoubleRectangle bounds) {
        this.target = target;
        this.bounds = bounds;
    }

    public Object getTarget() {
        return target;
    }

    /** The pointer's position: the band's corner opposite its origin. */
    public DoublePoint getMousePosition() {
        // The corner is x + width, y + height: bounds at (10, 20) sized 30 by 40 give (40, 60).
        return new DoublePoint(bounds.x() + bounds.width(), bounds.y() + bounds.height());
    }

    /** Ends the band: the items hit so far are its selection, and nothing more is collected. */
    public List<Object> finish() {
        finished = true;
        // List.copyOf returns an unmodifiable copy and throws on a null item, so later adds do not
        // change the returned list.
        return List.copyOf(selection);
    }

    public boolean isFinished() {
        return finished;
    }
}
