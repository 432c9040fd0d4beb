/*
 * Tells whether a loop's play position lies within a clip.
 */
package unnamed;

/** Where a loop is played: in a clip or elsewhere. */
public interface PositionInfo {
    boolean isClipPosition();
}
