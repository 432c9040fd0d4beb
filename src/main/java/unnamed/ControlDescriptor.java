/*
 * A record pairing two lane keys; DEFAULT names them "value" and "mapping", and the get methods
 * return the same keys as the record accessors.
 */
package unnamed;

/** The lanes a control's values are edited along: its value and its mapping. */
public record ControlDescriptor(LaneKey primaryLane, LaneKey secondaryLane) {
    public static final ControlDescriptor DEFAULT = new ControlDescriptor(new LaneKey("value"), new LaneKey("mapping"));

    public LaneKey getPrimaryLane() {
        return primaryLane;
    }

    public LaneKey getSecondaryLane() {
        return secondaryLane;
    }
}
