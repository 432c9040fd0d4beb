/*
 * Each thread has its own stack of entered scopes, where enter pushes and exit pops the latest, so
 * other threads never see them.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A project that work on a thread is done for. The work enters it before it starts and exits it
 * when done; scopes entered on one thread nest.
 */
public interface ProjectScope {
    ThreadLocal<Deque<ProjectScope>> ENTERED = ThreadLocal.withInitial(ArrayDeque::new);

    static void enter(ProjectScope scope) {
        ENTERED.get().push(scope);
    }

    /** Leaves the scope entered last on this thread. */
    static void exit() {
        // Calling exit on a thread with no entered scope throws NoSuchElementException from
        // ArrayDeque.pop.
        ENTERED.get().pop();
    }
}
