/*
 * Searches the subtree of a model node. collect walks it depth first, adding each node before the
 * children held in its strong contexts, and every find method filters that list by type, by name
 * (NamedContext.nameOf) or both. index stores such a list per root, weakly, and findOfType walks
 * that list instead of walking the tree again until the collector drops it or index replaces it.
 * rename runs over the same walk.
 */
package com.drarovan.ramona.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Stream;

import unnamed.Context;
import unnamed.NamedContext;
import unnamed.ReferenceStrength;

/**
 * Walks the subtree of a node through the strong contexts of the node descriptors, parents
 * before children.
 */
public final class NodeFinder
{
    /**
     * The nodes of each indexed root, in walk order; see {@link #index}. The lists are held
     * weakly, as their nodes hold the root: a list the collector took is walked again.
     */
    private static final Map<Controller, WeakReference<List<Controller>>> indexes = new WeakHashMap<>();

    private NodeFinder()
    {
    }

    /** Readies copy, a copy of a node, to be added to a tree: it is under no parent until then. */
    public static void prepareCopy(final ModelRef copy)
    {
        copy.setParent(null, null);
    }

    /** Whether item is a model object that may be read and changed now (see ModelObject.isValid). */
    public static boolean isValid(final Object item)
    {
        // False for null and for anything that is not a ModelObject, since the instanceof test
        // fails first.
        return item instanceof ModelObject object && object.isValid();
    }

    /**
     * Visits every node of the subtree of root that is an instance of type (every node for a null
     * type).
     */
    public static void find(final Controller root, final Class<?> type, final NodeVisitor visitor)
    {
        // collect builds the full list before the first visit, so a visitor that changes the tree
        // does not change which nodes are visited.
        for (Controller node : collect(root))
            if (type == null || type.isInstance(node))
                visitor.visit(node);
    }

    /** The nodes of the subtree of root, in walk order, whose name is name (every node for a null name). */
    public static Stream<Controller> find(final Controller root, final String name)
    {
        // A null name keeps every node, and a node whose name is null never equals a non-null
        // name.
        return collect(root).stream().filter(node -> name == null || name.equals(NamedContext.nameOf(node)));
    }

    /** The nodes of the subtree of root that are of type, in walk order, called name (any name for null). */
    public static <T> List<T> find(final Node root, final Class<T> type, final String name)
    {
        // root must also be a Controller, or the cast throws ClassCastException. toList makes the
        // result unmodifiable.
        return find((Controller) root, name).filter(type::isInstance).map(type::cast).toList();
    }

    /** Same as find(Node, Class, String), from any model object. */
    public static <T> List<T> findAll(final ChannelRef root, final Class<T> type, final String name)
    {
        return find((Controller) root, name).filter(type::isInstance).map(type::cast).toList();
    }

    /** Like find(ModelRef, Class, String), through the index of root as findOfType walks it. */
    public static <T> Stream<T> findOfType(final Controller root, final Class<T> type, final String lookup)
    {
        final List<T> found = new ArrayList<>();
        // Passes null as the name, so lookup filters nothing. found is filled completely before
        // the stream is returned.
        findOfType(root, type, null, node -> found.add(type.cast(node)));
        return found.stream();
    }

    /**
     * The nodes of the subtree of root that are of type, in walk order, as a stream; lookup says
     * what the search is for (such as "parameter lookup") and filters nothing.
     */
    public static <T> Stream<T> find(final ModelRef root, final Class<T> type, final String lookup)
    {
        return collect(root).stream().filter(type::isInstance).map(type::cast);
    }

    /**
     * Like find, but for an indexed root it walks the list made by the last index call, while it is
     * kept (see indexes). A node whose name (see NamedContext.nameOf) differs from a non-null name
     * is skipped.
     */
    public static void findOfType(final Controller root, final Class<?> type, final String name, final NodeVisitor visitor)
    {
        final WeakReference<List<Controller>> index = indexes.get(root);
        // With no entry, or with a list the collector took, the subtree is walked afresh. A kept
        // list is used as it stands, so changes to the tree since the index call are not seen.
        final List<Controller> indexed = index != null ? index.get() : null;
        for (Controller node : indexed != null ? indexed : collect(root))
            if (type.isInstance(node) && (name == null || name.equals(NamedContext.nameOf(node))))
                visitor.visit(node);
    }

    /**
     * Lists the nodes of the subtree of root, which findOfType then walks.
     */
    public static void index(final Controller root)
    {
        // Replaces any earlier list for this root. The map key is weak too, so the entry goes when
        // the root is collected.
        indexes.put(root, new WeakReference<>(collect(root)));
    }

    /**
     * Moves the named children of every node of the subtree from oldName to newName.
     */
    public static void rename(final Controller root, final String oldName, final String newName)
    {
        for (Controller node : collect(root))
            for (Context context : node.getDescriptor().getContexts())
                if (context instanceof NamedContext)
                    ((NamedContext) context).rename(node, oldName, newName);
    }

    private static List<Controller> collect(final Controller root)
    {
        final List<Controller> nodes = new ArrayList<>();
        collect(root, nodes);
        return nodes;
    }

    private static void collect(final Controller node, final List<Controller> nodes)
    {
        // Adding the node before recursing gives preorder: a root holding A and B, with A holding
        // C, yields root, A, C, B. Within a node, children follow context order, then index order.
        nodes.add(node);
        for (Context context : node.getDescriptor().getContexts())
        {
            // Only owned children are followed; nodes that are merely referred to are left out of
            // the walk.
            if (context.getStrength() != ReferenceStrength.STRONG)
                continue;
            for (int i = 0, n = context.countOf(node); i < n; i++)
                collect((Controller) context.getAt(node, i), nodes);
        }
    }
}
