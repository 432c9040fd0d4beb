/*
 * Holds one onset's time, intensity and extras in package-private final fields. Only the time has
 * a getter, and the extras array is kept as passed.
 */
package unnamed;

/** One onset: its time in seconds, its intensity and any extra values of its line. */
public class Onset {
  final double time;
  final double intensity;
  final double[] extras;

  public Onset(final double time, final double intensity, final double[] extras) {
    this.time = time;
    this.intensity = intensity;
    this.extras = extras;
  }

  public double getTime() {
    return this.time;
  }
}
