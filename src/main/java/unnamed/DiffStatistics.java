/*
 * Keeps three running peaks of absolute difference, fed by add() one set of differences at a time,
 * and converts each to decibels only when it is read.
 */
package unnamed;

/**
 * How far a rendered file is from its reference, as the loudest difference in decibels relative
 * to full scale: sample by sample (exact), allowing a shift of one frame either way (shift one),
 * and of a moving average over a few frames. Equal files give negative infinity.
 */
public final class DiffStatistics {
    static final int AVERAGE_FRAMES = 16;

    private double exact;
    private double shiftOne;
    private double movingAverage;

    /**
     * Keeps the largest magnitude seen for each measure and drops the sign, so -0.5 and 0.5 count
     * the same.
     */
    void add(double exactDifference, double shiftOneDifference, double averageDifference) {
        exact = Math.max(exact, Math.abs(exactDifference));
        shiftOne = Math.max(shiftOne, Math.abs(shiftOneDifference));
        movingAverage = Math.max(movingAverage, Math.abs(averageDifference));
    }

    public double getExact() {
        return decibels(exact);
    }

    public double getShiftOne() {
        return decibels(shiftOne);
    }

    public double getMovingAverage() {
        return decibels(movingAverage);
    }

    /**
     * Computes 20·log10 of the peak: 1.0 gives 0 dB, 0.5 gives about -6.02 dB, and a peak still at
     * its initial 0 gives negative infinity.
     */
    private static double decibels(double amplitude) {
        return 20 * Math.log10(amplitude);
    }
}
