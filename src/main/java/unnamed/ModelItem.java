/*
 * Gives access to a model element's child list and to the two double parameters that offset and
 * scale it, all as core references.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ListRef;

/**
 * A model element that holds a list of children and can be offset and scaled: the references to
 * its child list and to its offset and scale parameters.
 */
public interface ModelItem
{
    ListRef getChildListRef();

    DoubleParameterRef getOffsetTarget();

    DoubleParameterRef getScaleTarget();
}
