/*
 * A gesture target that reports itself as not a clip unless a subclass overrides isClip.
 */
package unnamed;

/**
 * A note as the target of a note gesture.
 */
public interface NoteTarget extends GestureTarget
{
    @Override
    default boolean isClip()
    {
        return false;
    }
}
