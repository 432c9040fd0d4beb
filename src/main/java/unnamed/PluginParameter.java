/*
 * Adds listener registration to DeviceParameter; a caller stops hearing changes by passing the
 * same listener to removeListener.
 */
package unnamed;

/**
 * A parameter whose displayed value a control surface follows: its listeners hear each change as a
 * {@link ValueChange} from the parameter.
 */
public interface PluginParameter extends DeviceParameter {
    void addListener(ValueListener listener);

    void removeListener(ValueListener listener);
}
