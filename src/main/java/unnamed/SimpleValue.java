/*
 * Holds a value that is either stored or read live from a source supplier; while source is set,
 * getValue ignores the stored value. setValue stores a value, drops any binding and notifies
 * listeners, while follow installs a binding without notifying them.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * A value that can be set, or bound to follow another value (see BaseObject.bind): a widget's
 * property, such as a toggle's selected state or a label's count. Listeners hear each value set.
 */
public class SimpleValue implements ValueBinding, com.drarovan.ramona.core.BindableProperty {
    private Object value;
    /**
     * Non-null while the value is bound; set only by follow and cleared by setValue.
     */
    private Supplier<Object> source;
    private final ListenerList listeners = new ListenerList();

    public SimpleValue() {
    }

    public SimpleValue(final Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return source != null ? source.get() : value;
    }

    public void setValue(final Object value) {
        // The old value is read before the binding is dropped, so listeners receive the bound
        // value as the old one.
        final Object old = getValue();
        this.source = null;
        this.value = value;
        // Listeners are notified even when the new value equals the old one.
        listeners.fireValueChanged(this, value, old);
    }

    /** From now on the value is the source's: a binding, an integer value or a value holder. */
    public void follow(final Object source) {
        // The checks run in this order and the first match wins. A binding replaces the previous
        // one without notifying listeners, and any other object is stored through setValue.
        if (source instanceof ValueBinding binding)
            this.source = binding::getValue;
        else if (source instanceof IntegerValue integer)
            this.source = integer::getIntegerValue;
        else if (source instanceof ValueHolder2 holder)
            this.source = holder::getValue;
        else if (source instanceof ObjectValue<?> object)
            this.source = object::getValue;
        else if (source instanceof com.drarovan.ramona.core.BoolParameterRef flag)
            this.source = flag::isSet;
        else
            setValue(source);
    }

    public void addListener(final ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(final ValueListener listener) {
        listeners.removeListener(listener);
    }
}
