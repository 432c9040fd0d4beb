/*
 * A slot whose content can be replaced by a clip.
 */
package unnamed;

/** A launcher slot of a lane, which holds one clip. */
public interface SlotTarget
{
    void setContent(SlotContent content);
}
