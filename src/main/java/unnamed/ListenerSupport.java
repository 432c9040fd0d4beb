/*
 * Keeps value listeners in one field that is null when empty, holds the listener itself when there
 * is one, and becomes an ArrayList once a second listener is added. The zero- and one-listener
 * cases therefore need no list. Adding and removing report to ListenerLeakTracker when it is
 * enabled. fireEvent delivers each event to every listener present when dispatch starts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerSupport
{
    /**
     * Holds null, a single ValueListener or a List of them. A list emptied by removal is replaced
     * by null, but a list shrunk to one entry stays a list.
     */
    private Object mListeners;

    public boolean hasListeners() {
        return this.mListeners != null;
    }

    /**
     * A null listener throws NullPointerException. Duplicates are rejected only by the assert
     * statements, so with assertions disabled the same listener can be stored twice and then
     * notified twice.
     */
    public void addListener(final ValueListener valueListener) {
        if (valueListener == null) {
            throw new NullPointerException();
        }
        if (ListenerLeakTracker.isEnabled()) {
            ListenerLeakTracker.track(this, valueListener);
        }
        if (this.mListeners == null) {
            this.mListeners = valueListener;
            return;
        }
        final ArrayList list;
        if (this.mListeners instanceof List) {
            final List<ValueListener> list2 = (List<ValueListener>)this.mListeners;
            assert CoreChecks.check(!list2.contains(valueListener));
            list2.add(valueListener);
            return;
        }
        assert CoreChecks.check(this.mListeners != valueListener);
        // The second listener turns the single stored one into a two-slot list, with the earlier
        // listener first.
        list = new ArrayList(2);
        list.add(this.mListeners);
        list.add(valueListener);
        this.mListeners = list;
    }

    /**
     * Removing a listener that is not present trips only the assert statements; with assertions
     * disabled it changes nothing.
     */
    public void removeListener(final ValueListener o) {
        assert CoreChecks.check(o != null);
        if (ListenerLeakTracker.isEnabled()) {
            ListenerLeakTracker.untrack(this, o);
        }
        if (this.mListeners == null) {
            assert CoreChecks.check(false);
            return;
        }
        // The single-listener case compares by identity. The list case uses List.remove, which
        // compares with equals and removes only the first match.
        if (this.mListeners == o) {
            this.mListeners = null;
            return;
        }
        if (this.mListeners instanceof List) {
            final List mListeners = (List)this.mListeners;
            assert CoreChecks.check(mListeners.contains(o));
            mListeners.remove(o);
            if (mListeners.isEmpty()) {
                this.mListeners = null;
            }
            return;
        }
        assert CoreChecks.check(false);
    }

    /**
     * The field is read once into a local, and a list is iterated through an array copy. Listeners
     * that add or remove listeners during dispatch therefore do not change the current round;
     * those changes take effect from the next event.
     */
    public void fireEvent(final Object o) {
        final Object mListeners = this.mListeners;
        if (mListeners == null) {
            return;
        }
        if (mListeners instanceof List) {
            final List list = (List)mListeners;
            for (final ValueListener valueListener : (ValueListener[])list.toArray(new ValueListener[list.size()])) {
                valueListener.eventOccurred(o);
            }
            return;
        }
        ((ValueListener)mListeners).eventOccurred(o);
    }

    /**
     * Returns 0, 1 or the list size, matching the three forms the field can take.
     */
    public int getListenerCount() {
        if (this.mListeners == null) {
            return 0;
        }
        if (this.mListeners instanceof List) {
            return ((List)this.mListeners).size();
        }
        return 1;
    }

    /**
     * For a list this returns a read-only view of that list, so it reflects later changes to it.
     * The view does not follow the field if it is later replaced by null or a new single listener.
     */
    public List getListeners() {
        if (this.mListeners == null) {
            return Collections.emptyList();
        }
        if (this.mListeners instanceof List) {
            return Collections.unmodifiableList((List<?>)(List)this.mListeners);
        }
        return Collections.<ValueListener>singletonList((ValueListener)this.mListeners);
    }
}
