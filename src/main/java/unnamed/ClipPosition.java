/*
 * Adds to a loop position only the flag saying whether the clip loops.
 */
package unnamed;

/** A loop position in a clip, which may loop. */
public interface ClipPosition extends PositionInfo {
    boolean isLooped();
}
