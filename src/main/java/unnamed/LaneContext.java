package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A lane of the model, as a selection refers to it (see ArrangerSelectionSettings.getModel).
 */
public abstract class LaneContext extends ModelRef
{
}
