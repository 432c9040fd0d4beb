/*
 * Bridges a script-facing settable string to a model StringValue: reads and writes go to the
 * target while one is set and to a local field otherwise. Every write or retarget fans the text
 * out to the registered observers. Each observer shortens the text for itself. Delivery goes
 * through the control surface's callback queue, so observers hear a change after setValue returns,
 * not inside it.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringValue;

/**
 * A string value handed to a controller script. It reads and writes the model value it targets
 * (its own text while it has none), and tells the script's observers each text it takes, cut to
 * each observer's length, on the surface's thread.
 */
public class SettableStringValueProxy implements SettableStringValue {
    private final ControlSurfaceObject owner;
    private final List<Observer> observers = new ArrayList<>();
    /**
     * Null until setTarget and again after clearTarget; while it is null, value holds the text.
     */
    private StringValue target;
    private String value = "";

    public SettableStringValueProxy(ControlSurfaceObject owner) {
        this.owner = owner;
    }

    /**
     * target must not be null, because its value is read at once. Observers hear the new target's
     * text, and the local value field is left as it was.
     */
    public void setTarget(StringValue target) {
        this.target = target;
        notifyObservers(target.getValue());
    }

    /** Leaves the model value; the script sees an empty text. */
    public void clearTarget() {
        target = null;
        setValue("");
    }

    public String getValue() {
        return target != null ? target.getValue() : value;
    }

    public void setValue(String text) {
        if (target != null)
            target.setValue(text);
        else
            value = text;
        notifyObservers(text);
    }

    /**
     * The callback hears each text, shortened to maxLength characters by dropping the separator
     * characters from the end first, then cutting.
     */
    public void addValueObserver(int maxLength, String separatorCharacters, StringValueChangedCallback callback) {
        observers.add(new Observer(maxLength, separatorCharacters, callback));
    }

    /**
     * Each observer's text is shortened here, before queuing, so every queued callback carries its
     * own fixed string.
     */
    private void notifyObservers(String text) {
        for (final Observer observer : observers) {
            final String shown = observer.shorten(text);
            owner.getControlSurface().queueCallback(() -> observer.callback.valueChanged(shown));
        }
    }

    private record Observer(int maxLength, String separatorCharacters, StringValueChangedCallback callback) {
        /**
         * Separators go from the right, and only while the text is still too long. For example,
         * with maxLength 4 and separator " ", "a b c d" loses its spaces at indexes 5, 3 and 1,
         * giving "abcd" with no cut.
         */
        String shorten(String text) {
            final StringBuilder shown = new StringBuilder(text);
            for (int i = shown.length() - 1; i >= 0 && shown.length() > maxLength; --i)
                if (separatorCharacters.indexOf(shown.charAt(i)) >= 0)
                    shown.deleteCharAt(i);
            if (shown.length() > maxLength)
                shown.setLength(maxLength);
            return shown.toString();
        }
    }
}
