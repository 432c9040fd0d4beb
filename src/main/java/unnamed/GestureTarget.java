/*
 * isClip tells a gesture whether its target is a clip.
 */
package unnamed;

/**
 * What a note gesture acts on: a clip (a ClipTarget) or a note (a NoteTarget).
 */
public interface GestureTarget
{
    boolean isClip();
}
