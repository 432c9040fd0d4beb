/*
 * Base for delegates that hold one nested ValueHolder, set at construction and never replaced, and
 * hand it out through getValueHolder for subclasses to forward to.
 */
package unnamed;

/** A value that keeps none of its own and forwards to the one it wraps (see NodeValueDelegate). */
public abstract class ValueDelegateBase {
    /** What a delegate wraps: a value object such as a DoubleProperty. The class of that name is another thing. */
    public interface ValueHolder {
    }

    /**
     * Stored as given, with no null check.
     */
    private final ValueHolder wrapped;

    protected ValueDelegateBase(final ValueHolder wrapped) {
        this.wrapped = wrapped;
    }

    public ValueHolder getValueHolder() {
        return wrapped;
    }
}
