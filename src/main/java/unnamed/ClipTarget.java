/*
 * Lets a gesture target report its channel. getChannelRef is only another name for getChannel, and
 * isClip answers true for every implementation that does not override it.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * A clip as the target of a selection or an edit: it knows the channel it lies on, which the
 * presenters select or reveal in its place.
 */
public interface ClipTarget extends GestureTarget
{
    ChannelRef getChannel();

    /**
     * The channel under the name the track presenters read it by.
     */
    default ChannelRef getChannelRef()
    {
        return getChannel();
    }

    @Override
    default boolean isClip()
    {
        return true;
    }
}
