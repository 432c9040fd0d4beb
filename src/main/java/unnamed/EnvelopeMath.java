/*
 * Binary-searches a list of automation points kept in order of position, and reads a clip's level
 * as one step of an envelope. indexOf returns either the index it found or the encoded value
 * -(insertion index) - 1, and insertionPoint turns that value back into the index. The two
 * envelopeAt overloads test the same half-open clip range and differ only in what lies outside it:
 * the previous level held on, or 0.
 */
package unnamed;

import java.util.List;

/** Searches in a time-ordered list of automation points, and the levels of clips as steps of an envelope. */
public final class EnvelopeMath
{
    /** A time before, and a value below, any real one: stands for a missing neighbour. */
    public static final double LOWER_SENTINEL = Double.NEGATIVE_INFINITY;
    /** A time after any real one: stands for a missing next neighbour. */
    public static final double UPPER_SENTINEL = Double.POSITIVE_INFINITY;

    private EnvelopeMath()
    {
    }

    /**
     * The index of a point at exactly time: with first the first of several points at that time,
     * else the last. When none is there, -(insertion index) - 1, the insertion index being that of
     * the first point after time (see insertionPoint).
     */
    public static int indexOf(final List<? extends AutomationPoint> points, final double time, final boolean first)
    {
        int low = 0;
        int high = points.size();
        // The first index whose point is at or after time (first) or after time (last).
        while (low < high)
        {
            // The unsigned shift keeps the midpoint correct even when low + high overflows an int.
            final int middle = (low + high) >>> 1;
            final double position = points.get(middle).getPosition();
            // With first, points at exactly time send the search left, so low stops on the first
            // match. Without it, they push low past the matches, so low stops one after the last
            // match. Example: for positions [1, 2, 2, 3] and time 2, first ends with low 1, and
            // last ends with low 3 and returns 2.
            if (position < time || !first && position == time)
                low = middle + 1;
            else
                high = middle;
        }
        if (first)
            return low < points.size() && points.get(low).getPosition() == time ? low : -low - 1;
        // low - 1 is the last point at or before time. Example: for time 5 in [1, 2], low is 2,
        // the result is -3, and insertionPoint(-3) gives 2.
        return low > 0 && points.get(low - 1).getPosition() == time ? low - 1 : -low - 1;
    }

    /** The insertion index a negative result of indexOf stands for. */
    public static int insertionPoint(final int notFound)
    {
        // Inverts -i - 1: for example, -(-3) - 1 = 2. Only a negative result of indexOf is
        // meaningful here.
        return -notFound - 1;
    }

    /**
     * The envelope at step, a beat of the timeline, as the clip makes it: the clip's level (its
     * value as a lane item) where it covers the step, else previousLevel held on.
     */
    public static double envelopeAt(final double previousLevel, final CurveSource currentLevel, final int step)
    {
        // The range is half-open: a step equal to getEnd() falls outside the clip and keeps
        // previousLevel.
        return step >= currentLevel.getStart() && step < currentLevel.getEnd() ? currentLevel.getPointValue() : previousLevel;
    }

    /** The envelope at phaseValue, in beats on the timeline: the clip's level where it covers it, else 0. */
    public static double envelopeAt(final double phaseValue, final CurveSource stepLevel)
    {
        // Uses the same half-open test with a fractional position in beats, and returns 0 outside
        // the clip.
        return phaseValue >= stepLevel.getStart() && phaseValue < stepLevel.getEnd() ? stepLevel.getPointValue() : 0.0;
    }
}
