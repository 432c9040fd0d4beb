/*
 * Watches one attribute of a connected object and reports it as a boolean through the task's
 * callback. connectTo gets the attribute from the subclass's getAttribute, subscribes the shared
 * listener when the attribute supports listeners, and sends the current value. disconnectFrom
 * unsubscribes, drops the attribute and sends once more, and that last value is always false.
 */
package unnamed;

import com.drarovan.extension.callback.BooleanValueChangedCallback;

/**
 * Reports a boolean attribute of the object it is connected to: the attribute's value at once,
 * then again whenever an observable attribute changes; false once disconnected.
 */
public abstract class AttributeObserverTask extends TaskBase {
    /**
     * The listener is kept as a single instance so that removeListener gets the same object that
     * addListener was given.
     */
    private final ValueListener mAttributeListener = event -> sendValue();
    private ValueBinding mAttribute;

    protected AttributeObserverTask(TaskContext taskContext, BooleanValueChangedCallback callback) {
        super(taskContext, callback);
    }

    /** The attribute of the target to report. */
    protected abstract ValueBinding getAttribute(Object target);

    @Override
    public void connectTo(Object object) {
        mAttribute = getAttribute(object);
        if (mAttribute instanceof ListenerSupport observable) {
            observable.addListener(mAttributeListener);
        }
        sendValue();
    }

    @Override
    public void disconnectFrom(Object object) {
        if (mAttribute instanceof ListenerSupport observable) {
            observable.removeListener(mAttributeListener);
        }
        mAttribute = null;
        sendValue();
    }

    private void sendValue() {
        // Only Boolean.TRUE counts. A missing attribute, a null value or any other value reports
        // false. The value is read now, before the callback is queued, so the callback gets the
        // state at the time of sending.
        final boolean value = mAttribute != null && Boolean.TRUE.equals(mAttribute.getValue());
        queueCallback(() -> ((BooleanValueChangedCallback) mCallback).valueChanged(value));
    }
}
