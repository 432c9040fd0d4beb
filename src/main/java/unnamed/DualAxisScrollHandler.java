/*
 * Scrolls a view along two axes from pointer drags, with a fling after release. The first pointer
 * picks which sliders to drive, falling back to an enclosing container for each axis, and starts
 * one KineticScroll per axis. A second pointer is tracked as pending, and its offsets feed the
 * same trackers. Movement is ignored until a time or distance threshold is crossed; after that,
 * each drag applies both trackers and, with two pointers, may block an axis. Releasing the last
 * pointer adds a final velocity sample and starts the momentum animation, which the next press
 * cancels.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

public class DualAxisScrollHandler extends ScrollHandler {

    ScrollableView container;
    ScrollSlider horizontalScroll;
    ScrollSlider verticalScroll;
    private ScrollableView horizontalAxis;
    private ScrollableView verticalAxis;
    // Pointer driving the scroll, -1 if none
    private int activeId = -1;
    // Second pointer, -1 if none
    int pendingId = -1;
    private boolean isLocked;
    /**
     * Velocity state for each axis, handed to the matching KineticScroll and cleared by reset.
     */
    VelocityTracker horizontalState = new VelocityTracker(this);
    VelocityTracker verticalState = new VelocityTracker(this);
    private final KineticScroll horizontalTracker = new KineticScroll(this, horizontalState);
    private final KineticScroll verticalTracker = new KineticScroll(this, verticalState);
    private final Animation momentum = new ScrollAnimation(this, 10.0);
    private final boolean ignoreInput;
    private long startTime;
    private boolean hasMoved;

    public DualAxisScrollHandler(final ScrollableView container, final boolean ignoreInput) {
        super(container);
        this.container = container;
        this.ignoreInput = ignoreInput;
    }

    // Falls back to the scrollbars of an enclosing container for axes this container cannot scroll
    private void pickAxes() {
        horizontalAxis = container;
        verticalAxis = container;
        horizontalScroll = container.horizontalSlider;
        verticalScroll = container.verticalSlider;
        if (!hasVerticalScroll()) {
            final ScrollableView foundContainer = ScrollableView.findContainer(container.getRoot(), Orientation.VERTICAL);
            final ScrollSlider foundBar = ScrollableView.findSlider(container.getRoot(), Orientation.VERTICAL);
            if (foundBar != null) {
                verticalScroll = foundBar;
                verticalAxis = foundContainer;
            }
        }
        if (!hasHorizontalScroll()) {
            final ScrollableView foundContainer = ScrollableView.findContainer(container.getRoot(), Orientation.HORIZONTAL);
            final ScrollSlider foundBar = ScrollableView.findSlider(container.getRoot(), Orientation.HORIZONTAL);
            if (foundBar != null) {
                horizontalScroll = foundBar;
                horizontalAxis = foundContainer;
            }
        }
        assert GuiToolkitCore.check(horizontalScroll != null && verticalScroll != null);
    }

    public boolean hasHorizontalScroll() {
        final ScrollSlider bar = container.horizontalSlider;
        // A missing slider counts as not scrollable.
        return bar != null ? bar.isScrollable() : false;
    }

    public boolean hasVerticalScroll() {
        final ScrollSlider bar = container.verticalSlider;
        return bar != null ? bar.isScrollable() : false;
    }

    @Override
    public void handlePress(final DragStartEvent event) {
        // Any press stops a running fling first, even a press from a pointer that is then ignored.
        cancelMomentum();
        // Repeated presses from a pointer that is already tracked are dropped.
        if (event.getPointerId() == activeId || event.getPointerId() == pendingId) {
            return;
        }
        if (activeId == -1) {
            // Axes are picked again on each first press, so each gesture sees which sliders can
            // currently scroll.
            pickAxes();
            hasMoved = false;
            activeId = event.getPointerId();
            pendingId = -1;
            startTime = event.getDownTime();
            horizontalTracker.start(horizontalScroll,
                    ScrollMath.computeTarget(container, event.getX(), horizontalAxis, Orientation.HORIZONTAL),
                    event.getDeltaX(), event.getTime());
            verticalTracker.start(verticalScroll,
                    ScrollMath.computeTarget(container, event.getY(), verticalAxis, Orientation.VERTICAL),
                    event.getDeltaY(), event.getTime());
        } else if (pendingId == -1 && ignoreInput) {
            pendingId = event.getPointerId();
            horizontalTracker.pendingOffset = event.getDeltaX();
            verticalTracker.pendingOffset = event.getDeltaY();
            resetTracking();
        }
    }

    @Override
    public void handleDrag(final DragMoveEvent event) {
        // Offsets of the active pointer go to currentOffset and those of the pending pointer to
        // pendingOffset. Events from other pointers, or from the pending one when no pointer is
        // active, are dropped.
        if (event.getPointerId() == activeId) {
            horizontalTracker.currentOffset = event.getDeltaX();
            verticalTracker.currentOffset = event.getDeltaY();
        } else {
            if (event.getPointerId() != pendingId || activeId == -1) {
                return;
            }
            horizontalTracker.pendingOffset = event.getDeltaX();
            verticalTracker.pendingOffset = event.getDeltaY();
        }
        // Samples are recorded before the movement threshold is checked, so the velocity history
        // includes early motion.
        horizontalTracker.velocity.addSample(horizontalTracker.getCenter(), event.getTime());
        verticalTracker.velocity.addSample(verticalTracker.getCenter(), event.getTime());
        if (!hasMoved) {
            // Movement starts once the down-time difference exceeds 120 or the distance exceeds
            // the target's drag threshold for 20; until then nothing scrolls.
            final boolean movedEnough = event.getDownTime() - startTime > 120L
                    || event.getDistance() > getTarget().getDragThreshold(20L);
            if (movedEnough) {
                hasMoved = true;
            } else {
                return;
            }
        }
        // The direction lock is checked only while two pointers are down and only until it
        // engages; resetTracking clears it.
        if (pendingId != -1 && !isLocked) {
            checkDirectionLock();
        }
        horizontalTracker.apply();
        verticalTracker.apply();
    }

    @Override
    public DragResult handleRelease(final ReleaseEvent event) {
        final int pointerId = event.getPointerId();
        if (pointerId == activeId || pointerId == pendingId) {
            // Lifting the active pointer before any movement ends the gesture with no action and
            // no fling.
            if (!hasMoved && pointerId == activeId) {
                activeId = -1;
                pendingId = -1;
                return DragResult.HAD_NO_ACTION;
            }
            if (!(pendingId == -1)) {
                // When the active pointer lifts, the pending one takes over and its offsets become
                // the current ones, so the trackers continue from its position.
                if (pointerId == activeId) {
                    activeId = pendingId;
                    horizontalTracker.currentOffset = horizontalTracker.pendingOffset;
                    verticalTracker.currentOffset = verticalTracker.pendingOffset;
                }
                pendingId = -1;
                resetTracking();
            } else {
                activeId = -1;
                // When the last pointer lifts, a final sample at the release position is recorded
                // before the momentum animation starts.
                horizontalTracker.currentOffset = event.getDeltaX();
                verticalTracker.currentOffset = event.getDeltaY();
                horizontalTracker.velocity.addSample(horizontalTracker.getCenter(), event.getTime());
                verticalTracker.velocity.addSample(verticalTracker.getCenter(), event.getTime());
                momentum.start();
            }
            return hasMoved ? DragResult.HAD_ACTION : DragResult.HAD_NO_ACTION;
        } else {
            return hasMoved ? DragResult.HAD_ACTION : DragResult.HAD_NO_ACTION;
        }
    }

    private void resetTracking() {
        isLocked = false;
        horizontalTracker.blocked = false;
        verticalTracker.blocked = false;
        horizontalTracker.update();
        verticalTracker.update();
        horizontalTracker.velocity.offsetSamples(horizontalTracker.getCenter());
        verticalTracker.velocity.offsetSamples(verticalTracker.getCenter());
    }

    // Once two pointers moved far enough apart, blocks the axis the gesture does not follow
    private void checkDirectionLock() {
        final double spanX = horizontalTracker.getSpan();
        final double spanY = verticalTracker.getSpan();
        // The lock engages only when the pointer distance, taken as the hypotenuse of the two
        // spans, has changed by more than 32 times the scale factor since lastSpan; at scale 2
        // that threshold is 64.
        if (Math.abs(Math.hypot(spanX, spanY) - Math.hypot(horizontalTracker.lastSpan, verticalTracker.lastSpan)) <=
                32.0 * getTarget().getScaleFactor()) {
            return;
        }
        isLocked = true;
        // The span angle picks the blocked axes among those with slider range. Example: spans of
        // 100 and 10 give about 5.7 degrees, which blocks only the horizontal axis; 45 degrees
        // blocks both, and 80 degrees blocks only the vertical axis.
        final double toDegrees = Math.toDegrees(Math.atan2(Math.abs(spanY), Math.abs(spanX)));
        horizontalTracker.blocked = horizontalTracker.hasSliderRange() && toDegrees < 60D;
        verticalTracker.blocked = verticalTracker.hasSliderRange() && toDegrees > 30D;
        if (horizontalTracker.blocked || verticalTracker.blocked) {
            horizontalTracker.update();
            verticalTracker.update();
        }
    }

    @Override
    public void reset() {
        // Clears both pointer ids and both velocity states.
        activeId = -1;
        pendingId = -1;
        horizontalState.clear();
        verticalState.clear();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public void cancelMomentum() {
        momentum.cancel();
    }

    private void setListeners(final boolean add) {
        // Registers or unregisters this handler on the container and on both chosen axes, which
        // may be enclosing containers after pickAxes.
        if (add) {
            container.addListener(this);
            horizontalAxis.addListener(this);
            verticalAxis.addListener(this);
        } else {
            container.removeListener(this);
            horizontalAxis.removeListener(this);
            verticalAxis.removeListener(this);
        }
    }

    @Override
    public boolean isMoving() {
        return hasMoved;
    }

}
