/*
 * Has a single constant, CLIP.
 */
package unnamed;

/**
 * How a chain container plays its children.
 */
public enum PlayMode
{
    CLIP
}
