/*
 * Base for a pointer press on a timeline. It keeps the target, point and modifiers given at
 * construction. A subclass records what it hit in overlay and hitBounds, and marks the press
 * finished through activate.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.ramona.core.ChannelRef;

import unnamed.Modifiers;

/**
 * A press of the pointer on a timeline, hit-tested against what the timeline visits. The first hit
 * activates the interaction: it keeps what it hit (its bounds and the overlay drawn over it) and
 * is finished, so nothing after it is tested.
 */
public abstract class AbstractPointerInteraction {

    private final Object target;
    private final DoublePoint mousePosition;
    private final Modifiers modifiers;
    /**
     * False until activate runs and never reset here, so one instance handles at most one hit.
     */
    private boolean finished;

    /** What is drawn over the hit, once there is one. */
    protected ChannelRef overlay;

    /** The bounds of the hit, once there is one. */
    protected DoubleRectangle hitBounds;

    /**
     * Leaves overlay and hitBounds null; a subclass sets them when it finds a hit.
     */
    protected AbstractPointerInteraction(final Object target, final DoublePoint point, final Modifiers modifiers) {
        this.target = target;
        this.mousePosition = point;
        this.modifiers = modifiers;
    }

    public Object getTarget() {
        return target;
    }

    public DoublePoint getMousePosition() {
        return mousePosition;
    }

    /** The pointer hit something: this interaction handles it, and the hit test is finished. */
    protected void activate() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
