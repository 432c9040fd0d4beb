/*
 * Read one onset by calling getOnset and getStrength with the same index.
 */
package unnamed;

/** The onsets found in an audio file, in time order: each one's time in seconds and strength. */
public interface Onsets {
  int getCount();

  double getOnset(int i);

  double getStrength(int i);
}
