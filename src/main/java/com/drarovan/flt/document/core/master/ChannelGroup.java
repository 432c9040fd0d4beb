/*
 * Keeps a device's channels in order, parents each one under the role "channels", and exposes them
 * to the model as one child list.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.ChildListContext;

/** The channels of a device, in order; the group owns them. */
public class ChannelGroup extends ModelRef implements ChannelOwner {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("ChannelGroup", 26) {
        {
            addContext(new ChildListContext(node -> ((ChannelGroup) node).channels));
        }
    };

    private final List<Channel> channels = new ArrayList<>();

    public ChannelGroup(List<Channel> channels) {
        // Copies the given list, so the caller's list can change without affecting the group.
        this.channels.addAll(channels);
        for (Channel channel : channels)
            channel.setParent("channels", this);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public Channel getChannelAt(int index) {
        // index must be from 0 to the channel count minus one, else IndexOutOfBoundsException is
        // thrown.
        return channels.get(index);
    }
}
