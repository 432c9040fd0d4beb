package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** A node of the model whose lifecycle its subclasses run (see NodeLifecycleBase). */
public abstract class NodeBase extends ModelRef {
}
