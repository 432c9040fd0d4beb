/*
 * Holds a series of feature points as parallel arrays with one slot per point, for times, values,
 * levels and extras, plus optional secondary and tertiary values and a raw byte payload. Every
 * constructor ends in the four-argument one, which copies each FeaturePoint's fields by position.
 * When the secondary or tertiary list is missing, its array is still allocated at full length and
 * holds zeros, never null.
 */
package unnamed;

import java.util.List;

public final class FeatureSeries {
  private final double[] times;
  private final double[] values;
  private final double[] levels;
  private final double[] extras;
  private final byte[] payload;
  private final double[] secondaryValues;
  private final double[] tertiaryValues;

  public FeatureSeries(final List entries) {
    this(entries, (byte[]) null, (List) null, (List) null);
  }

  public FeatureSeries(final List entries, final byte[] payload) {
    this(entries, payload, (List) null, (List) null);
  }

  public FeatureSeries(final List values, final byte[] payload, final List secondaryValues) {
    this(values, payload, secondaryValues, (List) null);
  }

  public FeatureSeries(final List entries, final byte[] payload, final List secondaryValues, final List tertiaryValues) {
    // When given, the payload holds 4 bytes per entry (10 entries need 40 bytes), and each extra
    // list has exactly one value per entry.
    assert FloatSampleAnalysis.check(payload == null || payload != null && payload.length == 4 * entries.size());
    assert FloatSampleAnalysis.check(secondaryValues == null || secondaryValues != null && secondaryValues.size() == entries.size());
    assert FloatSampleAnalysis.check(tertiaryValues == null || tertiaryValues != null && tertiaryValues.size() == entries.size());

    final int count = entries.size();
    this.times = new double[count];
    this.values = new double[count];
    this.levels = new double[count];
    this.extras = new double[count];
    this.secondaryValues = new double[count];
    this.tertiaryValues = new double[count];
    int index = 0;

    // entries must hold only FeaturePoint objects; any other element fails the cast.
    for (final FeaturePoint point : (List<FeaturePoint>) entries) {
      this.times[index] = point.getTime();
      this.values[index] = point.getValue();
      this.levels[index] = point.getLevel();
      this.extras[index] = point.getExtra();
      ++index;
    }

    if (secondaryValues != null) {
      for (int i = 0; i < secondaryValues.size(); ++i) {
        // Elements are unboxed, so a null element throws NullPointerException; a list longer than
        // entries would run past the array.
        this.secondaryValues[i] = (Double) secondaryValues.get(i);
      }
    }

    if (tertiaryValues != null) {
      for (int i = 0; i < tertiaryValues.size(); ++i) {
        this.tertiaryValues[i] = (Double) tertiaryValues.get(i);
      }
    }

    // Kept as passed rather than copied; it is null when no payload was given.
    this.payload = payload;
  }

  public int size() {
    return this.times.length;
  }

  /**
   * The getters return the internal arrays, so writing into them changes this series.
   */
  public double[] getTimes() {
    return this.times;
  }

  public double[] getValues() {
    return this.values;
  }

  public double[] getLevels() {
    return this.levels;
  }

  public double[] getExtras() {
    return this.extras;
  }

  public double[] getSecondaryValues() {
    return this.secondaryValues;
  }

  public double[] getTertiaryValues() {
    return this.tertiaryValues;
  }

  public byte[] getPayload() {
    return this.payload;
  }
}
