/*
 * A model reference to a lane that also keeps, in insertion order, the item actions editors add to
 * it, until they are cleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.ModelRef;

/**
 * A lane of the model, as a selection refers to it (see ArrangerSelectionSettings.getModel).
 */
public abstract class LaneContext extends ModelRef
{
    /**
     * Appended to in call order; the same action may be added more than once.
     */
    private final List<ItemAction> actions = new ArrayList<>();

    /** Drops the actions an editor made for the lane's items. */
    public void clearActions()
    {
        actions.clear();
    }

    public void addAction(final ItemAction action)
    {
        actions.add(action);
    }
}
