package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Diagnostic tool for tracking listener registrations.
 */
public final class ListenerLeakTracker {

    /** Enables tracking. Clears any previous data. */
    public static void enable() {
        // Clears under the map's lock; enabled is volatile, so other threads see the new state.
        synchronized (trackedRefs) {
            trackedRefs.clear();
            enabled = true;
        }
    }

    /** Disables tracking and clears data. */
    public static void disable() {
        synchronized (trackedRefs) {
            trackedRefs.clear();
            enabled = false;
        }
    }

    /** Returns true if the tracker is currently enabled. */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Records a listener registration. Does nothing when disabled.
     *
     * @param node the emitter node (source of events)
     * @param listener the listener object being registered
     */
    public static void track(Object node, Object listener) {
        // Checked without the lock, so the disabled path costs one volatile read.
        if (!enabled) {
            return;
        }
        // The stack is walked outside the lock to keep the locked section short.
        String caller = captureCaller();
        synchronized (trackedRefs) {
            // Drains collected nodes on every registration, so the map does not grow with dead
            // entries.
            expungeStaleEntries();
            ((List) trackedRefs
                .computeIfAbsent(pairKey(node, listener),
                                 (Function<Long, List>) k -> new ArrayList<>(1)))
                .add(new TrackedRef(node, listener, caller));
        }
    }

    /**
     * Records a listener removal.
     *
     * @param node the emitter node (source of events)
     * @param listener the listener being removed
     */
    public static void untrack(Object node, Object listener) {
        if (!enabled) {
            return;
        }
        synchronized (trackedRefs) {
            // Identity hash codes can collide, so a key can hold other pairs; each entry is
            // matched by identity.
            long key = pairKey(node, listener);
            List refs = (List) trackedRefs.get(key);
            if (refs == null) {
                return;
            }
            for (int i = 0, n = refs.size(); i < n; i++) {
                TrackedRef ref = (TrackedRef) refs.get(i);
                // Only the first match is removed; a pair registered twice needs two removals.
                if (ref.get() == node && ref.listener.get() == listener) {
                    refs.remove(i);
                    break;
                }
            }
            if (refs.isEmpty()) {
                trackedRefs.remove(key);
            }
        }
    }

    /** Returns the number of live registrations per call site, highest first. */
    public static List getSnapshot() {
        Map counts = new HashMap<>();

        synchronized (trackedRefs) {
            expungeStaleEntries();

            for (Iterator iterator
                    = trackedRefs.values().iterator(); iterator.hasNext();) {
                List<TrackedRef> refs = (List<TrackedRef>) iterator.next();
                for (TrackedRef ref : refs) {
                    Object node = ref.get();
                    // Skips nodes already collected but not yet drained from the queue.
                    if (node != null) {
                        counts.merge(ref.caller, 1, (BiFunction<Integer, Integer, Integer>) Integer::sum);
                    }
                }
            }
        }

        List result = new ArrayList(counts.size());
        counts.forEach((BiConsumer<String, Integer>) (caller, count) -> result.add(new CallerCount(caller, count.intValue())));
        // Highest count first; ties keep HashMap order, which is unspecified.
        result.sort((Comparator<CallerCount>) (a, b) -> Integer.compare(b.getCount(), a
            .getCount()));
        return result;
    }

    /** Computes a composite key from two object identities. */
    static long pairKey(Object a, Object b) {
        // Node hash fills the high 32 bits and listener hash the low 32. The mask stops a negative
        // listener hash from sign-extending over the high half. Example: hashes 1 and 2 give
        // 0x0000000100000002.
        return ((long) System.identityHashCode(a) << 32)
               | (System.identityHashCode(b) & 0xFFFFFFFFL);
    }

    // ---- Internals ----

    private static volatile boolean enabled;

    /** Tracked entries by pair key; also used as the lock for tracking state. */
    private static final Map trackedRefs
        = new LinkedHashMap<>();

    /**
     * Polled by expungeStaleEntries; each entry carries the key of the list it belongs to.
     */
    static final ReferenceQueue staleRefs
        = new ReferenceQueue<>();

    /** Drains entries whose node was collected. Must hold lock. */
    private static void expungeStaleEntries() {
        TrackedRef ref;
        while ((ref = (TrackedRef) staleRefs.poll()) != null) {
            List refs = (List) trackedRefs.get(ref.key);
            if (refs != null) {
                refs.remove(ref);
                if (refs.isEmpty()) {
                    trackedRefs.remove(ref.key);
                }
            }
        }
    }

    private static String captureCaller() {
        // Keeps up to three non-internal frames, formatted as "Class.method:line" and joined with
        // " < ".
        return StackWalker.getInstance().walk(frames -> frames.filter(f -> !isInternalFrame(f)).limit(3)
            .map(f -> f.getClassName() + '.' + f.getMethodName() + ':'
                      + f.getLineNumber())
            .collect(Collectors.joining(" < ")));
    }

    private static boolean isInternalFrame(StackWalker.StackFrame frame) {
        String cls = frame.getClassName();
        String method = frame.getMethodName();
        // Skips the tracker's own frames, frames from these packages and any add...Listener method,
        // so the reported site is the code that requested the registration.
        return cls.equals(ListenerLeakTracker.class.getName())
               || (cls.startsWith("com.drarovan.base.values."))
               || (cls.startsWith("com.drarovan.ramona.core."))
               || (cls.startsWith("com.drarovan.ramona.reflection."))
               || (method.startsWith("add") && method.endsWith("Listener"));
    }
}
