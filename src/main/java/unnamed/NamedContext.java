/*
 * Keeps, per parent node, one child per name, created on first request and listed in creation
 * order. A static weak map from child to name, shared by every instance, lets nameOf find a node's
 * named subtree by walking up its parents to the nearest named one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.drarovan.ramona.core.Controller;

/**
 * A strong context that holds one child per name of the tree's children (users, displays...): the
 * child for a name is made on first request. Every node in such a child's subtree belongs to that
 * name.
 */
public abstract class NamedContext extends Context
{
    /**
     * Weak keys let a dropped child leave this map on its own.
     */
    private static final Map<Controller, String> names = new WeakHashMap<>();
    private final Map<Controller, Map<String, Controller>> children = new WeakHashMap<>();

    /**
     * Makes the child of parent for a name.
     */
    protected abstract Controller createNamed(Controller parent, String name);

    /**
     * The name whose named subtree holds node, or null for a node outside any.
     */
    public static String nameOf(final Controller node)
    {
        for (Controller n = node; n != null; n = n.getParent())
        {
            final String name = names.get(n);
            if (name != null)
                return name;
        }
        return null;
    }

    public Controller getNamed(final Controller node, final String name)
    {
        // Each parent gets its own name map the first time any name is asked for; LinkedHashMap
        // keeps creation order for getAt.
        final Map<String, Controller> named = children.computeIfAbsent(node, k -> new LinkedHashMap<>());
        Controller child = named.get(name);
        if (child == null)
        {
            child = createNamed(node, name);
            child.setParent(this, node);
            named.put(name, child);
            names.put(child, name);
        }
        return child;
    }

    /**
     * Gives the child of node for oldName the name newName.
     */
    public void rename(final Controller node, final String oldName, final String newName)
    {
        // An unknown parent or old name changes nothing. The renamed child moves to the end of the
        // order, shifting getAt indexes, and a child already under newName is pushed out of the
        // map.
        final Map<String, Controller> named = children.get(node);
        final Controller child = named == null ? null : named.remove(oldName);
        if (child != null)
        {
            named.put(newName, child);
            names.put(child, newName);
        }
    }

    @Override
    public ReferenceStrength getStrength()
    {
        return ReferenceStrength.STRONG;
    }

    @Override
    public int countOf(final Controller node)
    {
        final Map<String, Controller> named = children.get(node);
        return named == null ? 0 : named.size();
    }

    @Override
    public Object getAt(final Controller node, final int index)
    {
        // index must be below countOf(node); the values are copied on every call.
        return new ArrayList<>(children.get(node).values()).get(index);
    }
}
