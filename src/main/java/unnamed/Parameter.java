/*
 * Exposes references to a parameter's five properties: one as a ChoiceParameter and four as
 * DoubleParameterRef values.
 */
package unnamed;

import com.drarovan.ramona.core.ChoiceParameter;
import com.drarovan.ramona.core.DoubleParameterRef;

/**
 * A parameter of five properties (see AbstractParameter12): the references to its properties.
 */
public interface Parameter
{
    ChoiceParameter createValueRef();

    DoubleParameterRef getScaleRef();

    DoubleParameterRef getUnitRef();

    DoubleParameterRef getBipolarRef();

    DoubleParameterRef getAmountRef();
}
