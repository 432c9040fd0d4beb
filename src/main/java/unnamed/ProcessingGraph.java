/*
 * An adjacency map of processing parts, where each key is a vertex and its set holds the vertices
 * its sound goes to. addEdge keeps every target as a key, which the cycle search relies on.
 * hasFeedbackLoops runs an iterative depth-first search from every vertex and shares the marks
 * between runs, so each vertex is explored once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What processes a document's sound, as a directed graph: a vertex per track and device, and an
 * edge from each part to the one its sound goes to (a track's devices in order, a track into the
 * group that holds it, a track's output into the track that takes it as input).
 */
public final class ProcessingGraph {
    /**
     * LinkedHashSet keeps edges in insertion order and ignores a repeated edge; vertices are
     * matched by equals and hashCode.
     */
    private final Map<Object, Set<Object>> edges = new HashMap<>();

    public void addVertex(final Object vertex) {
        edges.computeIfAbsent(vertex, v -> new LinkedHashSet<>());
    }

    /** The sound of from goes to to. */
    public void addEdge(final Object from, final Object to) {
        // Without this, edges.get(to) in reachesItself would be null for a vertex that has no
        // outgoing edges.
        addVertex(to);
        edges.computeIfAbsent(from, v -> new LinkedHashSet<>()).add(to);
    }

    public boolean containsVertex(final Object vertex) {
        return edges.containsKey(vertex);
    }

    /** True when some part's sound comes back to it. */
    public boolean hasFeedbackLoops() {
        final Map<Object, Integer> state = new HashMap<>();
        for (final Object vertex : edges.keySet()) {
            // Vertices marked by an earlier start are skipped, since any cycle through them would
            // already have been found.
            if (!state.containsKey(vertex) && reachesItself(vertex, state)) {
                return true;
            }
        }
        return false;
    }

    /** Depth-first: 1 while a vertex is on the path, 2 once it is done. */
    private boolean reachesItself(final Object start, final Map<Object, Integer> state) {
        // Two parallel stacks, the path and each vertex's edge iterator, replace recursion, so
        // long chains cannot overflow the call stack. For a→b→c→a, the search marks a, b and c as
        // 1, then c's edge meets a still at 1 and returns true; a self-edge a→a returns true at
        // once.
        final List<Object> path = new ArrayList<>();
        final List<java.util.Iterator<Object>> next = new ArrayList<>();
        state.put(start, 1);
        path.add(start);
        next.add(edges.get(start).iterator());
        while (!path.isEmpty()) {
            final java.util.Iterator<Object> it = next.get(next.size() - 1);
            if (it.hasNext()) {
                final Object to = it.next();
                final Integer toState = state.get(to);
                if (toState == null) {
                    state.put(to, 1);
                    path.add(to);
                    next.add(edges.get(to).iterator());
                } else if (toState == 1) {
                    return true;
                }
            } else {
                // A vertex turns 2 only after all its successors have been explored, and then it
                // leaves the path.
                state.put(path.remove(path.size() - 1), 2);
                next.remove(next.size() - 1);
            }
        }
        return false;
    }
}
