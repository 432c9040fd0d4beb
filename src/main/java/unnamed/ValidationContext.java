/*
 * Keeps a stack of validation contexts for each thread, so nested validations each see their own
 * context. install and restore must be called in pairs, for example restore in a finally after
 * install.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The context of the validation running on this thread. install pushes a context and restore goes
 * back to the one before.
 */
public class ValidationContext
{
    /**
     * Each thread gets its own deque on first use, so contexts installed on one thread are never
     * seen on another.
     */
    private static final ThreadLocal<Deque<ValidationContext>> stack = ThreadLocal.withInitial(ArrayDeque::new);

    /**
     * The installed context, or null outside any validation.
     */
    public static ValidationContext current()
    {
        // peek returns null on an empty deque, which gives the outside-validation answer.
        return stack.get().peek();
    }

    public static void install(final ValidationContext context)
    {
        stack.get().push(context);
    }

    public static void restore()
    {
        // Popping an empty deque throws NoSuchElementException. Example: install A, install B,
        // restore leaves A current; one more restore leaves none.
        stack.get().pop();
    }
}
