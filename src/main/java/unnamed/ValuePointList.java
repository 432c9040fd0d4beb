/*
 * Immutable ordered list of value points. Lookups scan linearly by value, and getPosition turns a
 * point's index into a fraction of the list's span.
 */
package unnamed;

import java.util.List;

/** The ordered values a discrete control can take, with their names; the lane a discrete value runs along. */
public class ValuePointList implements LaneTrack {
    private final List<ValuePoint> points;

    public ValuePointList(final List<ValuePoint> points) {
        // List.copyOf keeps later changes by the caller from showing here, and it throws on a null
        // list or a null element.
        this.points = List.copyOf(points);
    }

    public ValuePoint getPoint(final int index) {
        return points.get(index);
    }

    public int size() {
        return points.size();
    }

    /** The index of the point holding the value, or -1. */
    public int indexOf(final int value) {
        // Linear scan; when values repeat, the first matching index wins.
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).getValue() == value) {
                return i;
            }
        }
        return -1;
    }

    /** Where the value's point lies from the first (0) to the last point (1); 0 for a value not in the list. */
    public double getPosition(final int value) {
        final int index = indexOf(value);
        // The index is divided by the last index: with 5 points, index 2 gives 2/4 = 0.5. A single
        // point, the first point and a missing value all give 0.
        return index <= 0 || points.size() < 2 ? 0 : index / (double) (points.size() - 1);
    }

    public ValuePoint findByValue(final int value) {
        final int index = indexOf(value);
        return index < 0 ? null : points.get(index);
    }

    public String[] getNames() {
        // Returns a new array in list order on every call.
        return points.stream().map(ValuePoint::name).toArray(String[]::new);
    }
}
