/*
 * Wraps one SamplePlayer, made with the component and adopted under the name player. The
 * descriptor exposes it as the only child, through a one-element list built on each call.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseDescriptor;
import unnamed.ChildListContext;
import unnamed.SamplePlayer;

import java.util.List;

/** The player component of a sampler: it holds the sample player that plays the zones of its source. */
public final class PlayerDevice extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("PlayerDevice", 18) {
        {
            addContext(new ChildListContext(node -> List.of(((PlayerDevice) node).player)));
        }
    };

    private final SamplePlayer player = new SamplePlayer();

    PlayerDevice() {
        Document.adopt(this, "player", player);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
