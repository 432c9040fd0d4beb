/*
 * Records one listener registration so that a leak tracker can tell when the node goes away. The
 * node is held weakly and queued on the tracker's shared queue once collected, and the listener is
 * held weakly as well.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * One listener registration seen by ListenerLeakTracker: weak on the node (queued on
 * ListenerLeakTracker.staleRefs when the node is collected) and on the listener.
 */
final class TrackedRef extends WeakReference<Object>
{
    final WeakReference<Object> listener;
    final String caller;
    final long key;

    TrackedRef(final Object node, final Object listener, final String caller)
    {
        // Registering with the queue lets the tracker find this entry after the node is collected.
        super(node, ListenerLeakTracker.staleRefs);
        this.listener = new WeakReference<>(listener);
        this.caller = caller;
        // The pair key is computed now, while both objects still exist. It stays usable after
        // either of them has been collected.
        this.key = ListenerLeakTracker.pairKey(node, listener);
    }
}
