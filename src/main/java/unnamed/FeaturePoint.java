/*
 * A read-only view of one analysis feature point: its time, value, level and one extra number.
 */
package unnamed;

/** One point of an analysis feature: its time, value, level and one extra value. */
public interface FeaturePoint {
  double getTime();

  double getValue();

  double getLevel();

  double getExtra();
}
