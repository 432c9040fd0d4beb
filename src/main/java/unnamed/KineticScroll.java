/*
 * Turns one- or two-pointer movement into pans and zooms of a ScrollSlider. start binds the
 * slider, resets the VelocityTracker and takes a snapshot through update, and apply then compares
 * the current pointer centre and span with that snapshot. Calls to apply before start do nothing
 * because the slider is still null.
 */
package unnamed;

import java.util.Objects;

class KineticScroll {

    final VelocityTracker velocity;

    double currentOffset;
    double pendingOffset;

    private ScrollSlider container;
    private double span;


    final DualAxisScrollHandler context;

    /**
     * Selects the branch in apply: true zooms around the snapshot value, while false only pans.
     */
    boolean blocked;

    double lastSpan;
    private double anchor;
    private double scale;
    private double clamped;
    private double current;


    KineticScroll(DualAxisScrollHandler handler, VelocityTracker tracker) {
        Objects.requireNonNull(handler);

        context = handler;
        velocity = tracker;
    }


    /**
     * With a second point pending, the centre is the midpoint: currentOffset 100 and pendingOffset 300 give 200.
     * Otherwise it is currentOffset alone.
     */
    double getCenter() {
        return context.pendingId != -1 ? (currentOffset + pendingOffset) / 2.0 : currentOffset;
    }

    double getSpan() {
        return context.pendingId != -1 ? pendingOffset - currentOffset : 0.0;
    }

    void start(ScrollSlider slider, double position, double offset, long time) {
        container = slider;
        // span is the fixed distance from the pointer to position, and it is added to the centre
        // when finding the value under the anchor.
        span = position - offset;
        currentOffset = offset;
        blocked = false;
        velocity.reset(offset, time);

        if (hasSliderRange()) {
            container.stopAnimation();
        }

        update();
    }


    boolean hasSliderRange() {
        return container != null && container.isZoomable();
    }


    void update() {

        anchor = getCenter();
        lastSpan = getSpan();

        // Without a slider only the centre and span are captured.
        if (container == null) {
            return;
        }

        current = container.getOffset();

        if (hasSliderRange()) {

            // clamped and scale are refreshed only for zoomable sliders, so apply's zoom branch
            // uses them from the last zoomable snapshot.
            clamped = container.positionToValue(current + anchor + span);
            scale = container.getZoom();
        }
    }

    void apply() {

        if (container == null) {
            return;
        }

        double anchor = getCenter();

        // Keeps the snapshot value under the anchor and scales zoom by the ratio of old span to
        // new span. With scale 2, lastSpan 100, span 200 and minRange 20, zoom is 1.
        if (blocked) {

            double minRange = 20.0 * context.getTarget().getScaleFactor();
            double signedRange = Math.copySign(1.0, lastSpan) * getSpan();

            double requestedRange = scale * Math.max(minRange, Math.abs(lastSpan));

            double denominator = Math.max(minRange, signedRange);

            double zoom = requestedRange / denominator;

            container.setZoom(zoom, true, false);
            container.setOffset((long) (container.valueToPosition(clamped) - (anchor + span)));
        } else {

            // Pans by how far the centre moved since the snapshot: offset 500, snapshot centre 200
            // and a centre now at 230 give 470.
            container.setOffset((long) (current - (anchor - this.anchor)));

        }
    }

}
