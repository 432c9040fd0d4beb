/*
 * Presents the value of a ValueHolder as a read-only list of zero or one element, empty when the
 * value is null. The value is read once at construction and refreshed only while there are
 * subscribers: the first subscriber attaches a listener to an observable source and catches up
 * with its current value, and the last one leaving detaches it. Changes reach subscribers as an
 * insert, remove or change at index 0. Writing the list, or adding and removing listeners on it,
 * throws IllegalStateException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SingleValueList extends ListBase implements ValueSource3{

    public SingleValueList(final ValueHolder source) {
        this.source = source;
        this.value = source.getValue();
    }


    public java.util.List getList() {
        if (value == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.singletonList(value);
    }

    @Override
    public boolean isSettable() {
        return false;
    }

    public void setList(final java.util.List list) {
        throw new IllegalStateException();
    }

    @Override
    public boolean isObservable() {
        return false;
    }

    @Override
    public void addListener(final ValueListener nvd) {
        throw new IllegalStateException();
    }

    @Override
    public void removeListener(final ValueListener nvd) {
        throw new IllegalStateException();
    }

    @Override
    public int size() {
        return value == null ? 0 : 1;
    }

    @Override
    public long sizeLong() {
        return size();
    }

    /**
     * Only index 0 of a non-empty list is valid; with assertions disabled, any index returns the
     * value, which may be null.
     */
    @Override
    public Object getItem(final int i) {
        assert Preconditions.check(i == 0);
        assert Preconditions.check(value != null);
        return value;
    }

    @Override
    public Object getItemAt(final long l) {
        assert Preconditions.check(l == 0L);
        assert Preconditions.check(value != null);
        return value;
    }

    /**
     * Returns 0 when entity equals the held value and -1 otherwise; with assertions disabled, a
     * null entity throws NullPointerException.
     */
    @Override
    public int indexOfItem(final Object entity) {
        assert Preconditions.check(entity != null);
        return entity.equals(value) ? 0 : -1;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public void addSubscriber(final Subscriber d) {
        super.addSubscriber(this, d);
        // The first subscriber starts tracking the source and catches up with its current value
        if (getSubscriberCount() == 1 && source.isObservable()) {
            source.addListener(valueListener);
            final Object newValue = source.getValue();
            // Compares by identity, so an equal but distinct object still fires a change.
            if (newValue != value) {
                fireChange(newValue, value);
            }
        }
    }

    @Override
    public void removeSubscriber(final Subscriber d) {
        super.removeSubscriber(this, d);
        // After the last subscriber leaves, value may go stale until a new first subscriber
        // catches up.
        if (!hasSubscribers() && source.isObservable()) {
            source.removeListener(valueListener);
        }
    }

    // Translates a change of the single value into an insert, remove or change of item 0
    void fireChange(final Object newValue, final Object oldValue) {
        // Expects oldValue to match the stored value; null to X stores X and then reports an
        // insert at 0.
        assert Preconditions.check(Objects.equals(oldValue, value));
        if (oldValue == null) {
            assert Preconditions.check(newValue != null);
            value = newValue;
            notifyInserted(this, 0, 1);
        } else {
            if (newValue == null) {
                // The removal is announced while value is still set, so subscribers can still read
                // item 0 during notifyRemoved.
                notifyRemoved(this, 0, 1);
                value = null;
            } else {
                // The assignment sits between notifyChanging and notifyChanged, so subscribers see
                // the old item first and the new one after.
                notifyChanging(this, 0, 1);
                value = newValue;
                notifyChanged(this, 0, 1);
            }
        }
    }

    /**
     * Delegates to setList, so it always throws IllegalStateException; getValue returns the zero-
     * or one-element list, not the raw value.
     */
    @Override
    public void setValue(final Object o) {
        setList((List) o);
    }

    @Override
    public Object getValue() {
        return getList();
    }

    private final ValueHolder source;
    private Object value;
    /**
     * One listener object per list, so the same instance is added to and removed from the source.
     */
    private final ValueListener valueListener = new SourceValueListener(this);

}
