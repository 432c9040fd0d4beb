package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** A model node at the level of its class hierarchy that its adapters build on (see BaseNodeAdapter). */
public abstract class AbstractNode extends ModelRef implements NodeLevels {
}
