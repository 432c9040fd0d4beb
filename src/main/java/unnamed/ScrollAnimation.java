/*
 * Started when a touch scroll ends, it reads each axis's release velocity from the handler. On
 * each frame it moves that axis's offset and decays the velocity, until both axes are slow.
 */
package unnamed;

/**
 * The fling after a touch scroll: the sliders go on moving at the speed the pointers left them
 * with, slowing by the friction (per second, exponentially) until the speed falls below a pixel a
 * frame.
 */
class ScrollAnimation extends Animation {
    /**
     * In pixels per second, which is one pixel a frame at 60 frames a second.
     */
    private static final double STOP_SPEED = 60.0;

    private final DualAxisScrollHandler handler;
    private final double friction;
    private double velocityX;
    private double velocityY;
    private double positionX;
    private double positionY;

    ScrollAnimation(DualAxisScrollHandler handler, double friction) {
        this.handler = handler;
        this.friction = friction;
    }

    @Override
    public void start() {
        velocityX = handler.horizontalScroll != null ? handler.horizontalState.computeVelocity() : 0.0;
        velocityY = handler.verticalScroll != null ? handler.verticalState.computeVelocity() : 0.0;
        // The position is kept as a double so sub-pixel motion adds up between frames and is
        // rounded only when set. An axis with no velocity keeps position 0 and is never moved,
        // since step skips it.
        positionX = velocityX != 0.0 ? handler.horizontalScroll.getOffset() : 0.0;
        positionY = velocityY != 0.0 ? handler.verticalScroll.getOffset() : 0.0;
        super.start();
    }

    @Override
    protected boolean step(double seconds) {
        // The decay is e^(−friction·seconds); for example, friction 2 over a 1/60 s frame keeps
        // about 96.7% of the speed.
        double decay = Math.exp(-friction * seconds);
        if (Math.abs(velocityX) >= STOP_SPEED) {
            positionX += velocityX * seconds;
            handler.horizontalScroll.setOffset(Math.round(positionX));
            velocityX *= decay;
        }
        if (Math.abs(velocityY) >= STOP_SPEED) {
            positionY += velocityY * seconds;
            handler.verticalScroll.setOffset(Math.round(positionY));
            velocityY *= decay;
        }
        // Keeps running while either axis is at or above the stop speed.
        return Math.abs(velocityX) >= STOP_SPEED || Math.abs(velocityY) >= STOP_SPEED;
    }
}
