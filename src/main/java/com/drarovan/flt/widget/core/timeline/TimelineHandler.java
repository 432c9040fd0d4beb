/*
 * Built once with a channel model, an editor selection and an optional chain. Each handle call
 * selects the model's own channel, then points the editor selection at the chain, or at the given
 * object when the chain is null.
 */
package com.drarovan.flt.widget.core.timeline;

import com.drarovan.flt.document.core.master.Document;
import unnamed.BaseObject;
import unnamed.ChannelModel;

/**
 * Hands an object of a channel to the timeline: the channel is selected and the timeline shows the
 * device chain that holds the object, or the object itself when no chain holds it.
 */
public final class TimelineHandler {

    private final ChannelModel model;
    private final Document.EditorSelection root;
    private final BaseObject chain;

    private TimelineHandler(final ChannelModel model, final Document.EditorSelection root, final BaseObject chain) {
        this.model = model;
        this.root = root;
        this.chain = chain;
    }

    public static TimelineHandler forChannel(final ChannelModel model, final Document.EditorSelection root,
                                             final BaseObject chain) {
        return new TimelineHandler(model, root, chain);
    }

    public void handle(final BaseObject object) {
        model.selectChannel(model.getChannelRef());
        // With a chain given, every handled object leads to that same chain.
        root.setTarget(chain != null ? chain : object);
    }
}
