package unnamed;

/**
 * A parameter of a plugin device. The plugin formats its value itself.
 */
public class PluginParameter implements DeviceParameter {
    private final ListenerList listeners = new ListenerList();
    private final String displayValue;

    public PluginParameter(String displayValue) {
        this.displayValue = displayValue;
    }

    @Override
    public String displayValue() {
        return displayValue;
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }
}
