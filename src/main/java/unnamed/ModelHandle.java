package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * An object of the model, as a selection refers to it (see ArrangerSelectionSettings.getModel).
 */
public abstract class ModelHandle extends ModelRef
{
}
