/*
 * A per-thread stack of modes that decides whether report logs a problem or throws it. Each thread
 * starts with an empty stack, so current is LOG until something is pushed. Every push must be
 * matched by a pop on the same thread.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * What a problem found while assigning keys does: it is logged, or, while THROW is pushed, thrown.
 * Pushes and pops pair up, per thread.
 */
public enum FailureMode {
    LOG,
    THROW;

    private static final ThreadLocal<Deque<FailureMode>> modes = ThreadLocal.withInitial(ArrayDeque::new);

    public static void push(final FailureMode mode) {
        modes.get().push(mode);
    }

    public static void pop() {
        // Popping an empty stack throws NoSuchElementException.
        modes.get().pop();
    }

    /** The mode pushed last, or LOG. */
    public static FailureMode current() {
        final FailureMode mode = modes.get().peek();
        return mode != null ? mode : LOG;
    }

    /** Reports the problem as the current mode says. */
    public static void report(final String problem) {
        if (current() == THROW) {
            // Under THROW the problem is not logged.
            throw new IllegalStateException(problem);
        }
        GuiToolkitCore.category.error(problem);
    }
}
