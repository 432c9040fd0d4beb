/*
 * Model reference that returns BooleanPort.INSTANCE as its descriptor on every call.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The object of the "boolean_port" class.
 */
public class BooleanPortModel extends ModelRef
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return BooleanPort.INSTANCE;
    }
}
