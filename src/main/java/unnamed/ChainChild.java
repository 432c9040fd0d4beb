/*
 * Gives a chain child a typed view of its parent.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A child in the list of a chain container (see AbstractChainContainer), owned by it.
 */
public abstract class ChainChild extends Node
{
    /**
     * The container that owns this child through its children list, or null.
     */
    public ModelRef getOwner()
    {
        // A null parent gives null, and a parent that is not a ModelRef throws ClassCastException.
        return (ModelRef) getParent();
    }
}
