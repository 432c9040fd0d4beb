package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A lane of a timeline; a binding owns one (see com.drarovan.flt.widget.theme.AbstractParamBinding),
 * which puts it under the binding with setOwner. Model objects
 * (com.drarovan.ramona.core.ModelObject) answer the call.
 */
public interface Lane
{
    void setOwner(Object key, ModelRef owner);
}
