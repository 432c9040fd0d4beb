/*
 * Two abstract members, a getter and a setter for the playing state.
 */
package unnamed;

/** A node that plays: whether it plays can be read and set. */
public interface PlayableNodeModel {
    boolean isPlaying();

    void setPlaying(boolean on);
}
