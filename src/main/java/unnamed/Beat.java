/*
 * Immutable value holding one beat's time in seconds.
 */
package unnamed;

/** One beat, at a time in seconds. */
public class Beat {
  private final double time;

  public Beat(final double time) {
    this.time = time;
  }

  public double getTime() {
    return this.time;
  }
}
