package unnamed;

import com.drarovan.ramona.core.ModelNode;

/**
 * A model node whose values a {@link ParameterKeySink} reads and writes by parameter id.
 */
public abstract class SinkTarget extends ModelNode
{
}
