/*
 * Answers the count, times and strengths of onsets by index over the list it is given. Valid
 * indexes run from 0 to getCount() - 1; any other index throws IndexOutOfBoundsException.
 */
package unnamed;

import java.util.List;

/** The onsets of an audio file, in time order. */
public class OnsetList implements Onsets {
  private final List<Onset> onsets;

  public OnsetList(final List<Onset> onsets) {
    this.onsets = onsets;
  }

  public int getCount() {
    return this.onsets.size();
  }

  /** The time of onset i, in seconds. */
  public double getOnset(final int i) {
    return this.onsets.get(i).time;
  }

  public double getStrength(final int i) {
    return this.onsets.get(i).intensity;
  }
}
