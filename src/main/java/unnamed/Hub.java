/*
 * Describes one element of a controller-mapping range: a slot index with an optional parameter
 * name, or a start or end marker. All three values are fixed at construction and read through
 * getters.
 */
package unnamed;

/**
 * One place in a range of a controller mapping: a device slot (by index), optionally naming a
 * parameter of it; or a marker of where the range starts or ends.
 */
public final class Hub {
    public enum Marker { START, END }

    private final int index;
    private final String parameter;
    private final Marker marker;

    public Hub(int index, String parameter, Marker marker) {
        this.index = index;
        this.parameter = parameter;
        this.marker = marker;
    }

    public int getIndex() {
        return index;
    }

    public boolean hasParameter() {
        return parameter != null;
    }

    public String getParameter() {
        return parameter;
    }

    /** A plain slot: no parameter, no marker. */
    public boolean isSimple() {
        // Both must be null; a hub that names a parameter or carries a marker is not simple.
        return parameter == null && marker == null;
    }

    /**
     * Package-private, so only code in this package, such as HubLists, reads the marker.
     */
    Marker getMarker() {
        return marker;
    }
}
