/*
 * Records one widget kind for a WidgetRegistry: a fixed name, a growing list of parts, the kinds
 * it depends on, and a link back to the registry holding it. Subclasses add parts and dependencies
 * through the protected methods, and the registry link stays null until package code calls
 * setWidgets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A kind of widget as a registry knows it: its name, the parts it is made of (styles, mappings,
 * bindings) and the kinds it depends on.
 */
public abstract class BaseRegistry {
    private final String name;
    /**
     * Wrapped in a synchronized list so that concurrent addSubWidget calls can all append; the
     * dependencies list below has no such wrapper.
     */
    private final List<Object> subWidgets = Collections.synchronizedList(new ArrayList<>());
    private final List<BaseRegistry> dependencies = new ArrayList<>();
    private WidgetRegistry widgets;

    protected BaseRegistry(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Adds a part; the init steps that add parts may run on several threads at once. */
    protected void addSubWidget(final Object part) {
        subWidgets.add(part);
    }

    protected void dependOn(final BaseRegistry widget) {
        dependencies.add(widget);
    }

    /** The registry this kind is registered in. */
    protected WidgetRegistry getWidgets() {
        return widgets;
    }

    void setWidgets(final WidgetRegistry widgets) {
        this.widgets = widgets;
    }
}
