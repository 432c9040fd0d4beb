/*
 * Narrows ClipSource to a source that can hand back its single clip.
 */
package unnamed;

/** A clip source that is one clip. */
public interface ClipRangeSource extends ClipSource {
    ParameterEvent getClip();
}
