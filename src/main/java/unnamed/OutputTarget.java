/*
 * OutputLevels.of reads a target's level through outputLevel.
 */
package unnamed;

/** Where an audio-out routing sends its audio, and at what level. */
public interface OutputTarget {
    OutputLevel outputLevel();
}
