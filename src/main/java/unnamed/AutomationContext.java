/*
 * What an action sees of the place it runs in: the channel group and row index, a selection with a
 * primary ref, and a target list that is set separately from the selection.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import com.drarovan.flt.document.core.master.ChannelGroup;
import com.drarovan.ramona.core.ModelRef;

/**
 * Where an action on targets runs: the channel group shown and the absolute index of its row, and
 * the selection of targets there.
 */
public interface AutomationContext
{
    ChannelGroup getChannelGroup();

    int getAbsoluteIndex();

    /** Makes the refs the selection; an empty set clears it. */
    void setSelection(Set<ModelRef> refs);

    /** The selected ref the context's actions start from. */
    void setPrimarySelection(ModelRef ref);

    void selectAll();

    void deselectAll();

    /** The targets the context's action applies to. */
    List<ModelRef> getTargets();

    void setTargets(Set<ModelRef> refs);

    /**
     * Counts through getTargets, so it costs whatever building that list costs.
     */
    default int getTargetCount()
    {
        return getTargets().size();
    }
}
