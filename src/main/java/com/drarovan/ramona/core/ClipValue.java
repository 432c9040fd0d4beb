/*
 * Immutable list of clips. The constructor copies the given list, so later changes to it do not
 * show here; a null list or a null element throws.
 */
package com.drarovan.ramona.core;

import java.util.List;

/**
 * What a clip source plays: its clips, in the order they start. {@link #OFF} plays nothing.
 */
public final class ClipValue
{
    public static final ClipValue OFF = new ClipValue(List.of());

    private final List<? extends ModelRef> clips;

    public ClipValue(final List<? extends ModelRef> clips)
    {
        this.clips = List.copyOf(clips);
    }

    public List<? extends ModelRef> clips()
    {
        return clips;
    }
}
