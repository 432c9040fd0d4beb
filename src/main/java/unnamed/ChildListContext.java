/*
 * Wraps a function that maps a node to its list of children. countOf and getAt call that function
 * each time, so they read the live list rather than a snapshot. The strength is always STRONG.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.ListRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A strong context that holds the children a node keeps in a list.
 */
public final class ChildListContext extends Context
{
    private final Function<Controller, List<?>> children;

    public ChildListContext(final Function<Controller, List<?>> children)
    {
        this.children = children;
    }

    /**
     * The list of this context on owner, as the source of its list events.
     */
    public ListRef refFor(final ModelRef owner)
    {
        // Builds a new ListRef on every call, pairing the owner with this context.
        return new ListRef(owner, this);
    }

    @Override
    public ReferenceStrength getStrength()
    {
        return ReferenceStrength.STRONG;
    }

    @Override
    public int countOf(final Controller node)
    {
        // Calls the function on each lookup, so the node must be of the type the function casts
        // to.
        return children.apply(node).size();
    }

    @Override
    public Object getAt(final Controller node, final int index)
    {
        // The index must lie in 0 to countOf(node) − 1; otherwise List.get throws
        // IndexOutOfBoundsException.
        return children.apply(node).get(index);
    }
}
