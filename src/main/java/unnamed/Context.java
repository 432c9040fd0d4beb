/*
 * Children are read per node: countOf gives how many there are and getAt reads one by index, while
 * getStrength gives the slot's reference strength.
 */
package unnamed;

import com.drarovan.ramona.core.Controller;

/**
 * A child slot of a model class: how a node holds its children, by index.
 */
public abstract class Context
{
    public abstract ReferenceStrength getStrength();

    public abstract int countOf(Controller node);

    public abstract Object getAt(Controller node, int index);
}
