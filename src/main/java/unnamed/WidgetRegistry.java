/*
 * Keeps the kinds in registration order and synchronizes every access on the registry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The kinds of widget the program knows, by name. */
public class WidgetRegistry {
    private final Map<String, BaseRegistry> widgets = new LinkedHashMap<>();

    /** The kind of that name, or null. */
    public synchronized BaseRegistry getWidget(final String name) {
        return widgets.get(name);
    }

    public synchronized void register(final BaseRegistry widget) {
        // A kind with a name already taken replaces the earlier one; the kind is then told its
        // registry.
        widgets.put(widget.getName(), widget);
        widget.setWidgets(this);
    }
}
