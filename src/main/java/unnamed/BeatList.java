/*
 * Read-only access to a list of beats, giving their count and the time at each index.
 */
package unnamed;

import java.util.List;

/** The beats of an audio file, in time order. */
public class BeatList {
  private final List<Beat> beats;

  public BeatList(final List<Beat> beats) {
    // Keeps the caller's list itself, not a copy, so later changes to that list show through here.
    this.beats = beats;
  }

  public int getCount() {
    return this.beats.size();
  }

  /** The time of beat i, in seconds. */
  public double getBeat(final int i) {
    // i must lie between 0 and getCount()-1, or List.get throws.
    return this.beats.get(i).getTime();
  }
}
