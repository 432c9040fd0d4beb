/*
 * Works like TimelineHandler, except that select always makes the given object itself the editor
 * selection's target, after selecting the model's own channel.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.flt.document.core.master.Document;
import unnamed.BaseObject;
import unnamed.ChannelModel;

/** Selects an object of a channel on the timeline: the channel is selected and the object becomes the timeline's selection. */
public final class TimelineSelector {

    private final ChannelModel model;
    private final Document.EditorSelection root;

    private TimelineSelector(final ChannelModel model, final Document.EditorSelection root) {
        this.model = model;
        this.root = root;
    }

    /** The chain that holds the objects is not needed to select them. */
    public static TimelineSelector forChannel(final ChannelModel model, final Document.EditorSelection root,
                                              final BaseObject chain) {
        // The chain argument is dropped; the parameters match TimelineHandler.forChannel.
        return new TimelineSelector(model, root);
    }

    public void select(final BaseObject object) {
        model.selectChannel(model.getChannelRef());
        // The object is passed on as given, null included; no check is made here.
        root.setTarget(object);
    }
}
