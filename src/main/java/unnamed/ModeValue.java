/*
 * Its one call, setOwner, lets an owning property attach the mode to a binding under a key, or
 * detach it with nulls.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The mode a binding refers to (see com.drarovan.flt.widget.theme.AbstractParamBinding). A STRONG
 * mode property owns it: setting the property puts it under the binding, replacing it takes it
 * out with (null, null). Model objects (com.drarovan.ramona.core.ModelObject) answer the call.
 */
public interface ModeValue
{
    void setOwner(Object key, ModelRef owner);
}
