/*
 * Keeps the proxy object it wraps and gives subclasses two argument checks, each of which throws
 * an IllegalArgumentException naming the argument and its bad value.
 */
package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * An object of the controller-extension API handed to a controller script. It checks the
 * script's arguments, so that a bad one fails in the script's call, with the argument's name.
 */
public class ControlSurfaceApiObject {
    private final ControlSurfaceObject parent;

    protected ControlSurfaceApiObject(ControlSurfaceObject parent) {
        this.parent = parent;
    }

    protected static void isFinite(double value, String name) {
        // Rejects NaN as well as both infinities.
        if (!Double.isFinite(value)) {
            throw new IllegalArgumentException(name + " must be a finite number, not " + value);
        }
    }

    protected static void inRange(double value, double min, double max, String name) {
        // The test is written negated so NaN, which fails every comparison, is rejected too:
        // inRange(NaN, 0, 1, "x") throws.
        if (!(value >= min && value <= max)) {
            throw new IllegalArgumentException(name + " must be within " + min + " and " + max + ", not " + value);
        }
    }
}
