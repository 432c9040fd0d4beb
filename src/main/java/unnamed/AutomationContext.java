package unnamed;

import com.drarovan.flt.document.core.master.ChannelGroup;

/** Where an action on targets runs: the channel group shown and the absolute index of its row. */
public interface AutomationContext
{
    ChannelGroup getChannelGroup();

    int getAbsoluteIndex();
}
