/*
 * Holds a command's texts and tracking flag, fixed at construction, plus a category and a property
 * map. The five-argument constructor leaves the category null. The model-action constructor chains
 * to it with a null label, icon and tooltip, and then sets the owning descriptor as the category.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import com.drarovan.ramona.expression.ValueType;

/**
 * A command the user can run: its name, the label and icon controls show for it, its tooltip, and
 * whether its uses are tracked.
 */
public class ActionDefinition implements BindingKey {
    private final String name;
    private final String label;
    private final String icon;
    private final String tooltip;
    private final boolean tracked;
    /**
     * Keyed by property name; setting the same name again replaces its earlier value.
     */
    private final Map<String, Object> properties = new HashMap<>();

    public ActionDefinition(final String name, final String label, final String icon, final String tooltip, final boolean tracked) {
        this.name = name;
        this.label = label;
        this.icon = icon;
        this.tooltip = tooltip;
        this.tracked = tracked;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public String getTooltip() {
        return tooltip;
    }

    public boolean isTracked() {
        return tracked;
    }

    /** The class of objects that declares the action, whose name is its category; null while none is given. */
    private BaseDescriptor category;

    public BaseDescriptor getCategory() {
        return category;
    }

    /**
     * The action with this id of owner's class, which returns a value of returnType and takes the
     * arguments in their declared order; it is run on an object through owner, by the id (see
     * ParameterKeySink.invoke).
     */
    public ActionDefinition(final String name, final int id, final ParameterKeySink owner, final ValueType returnType,
        final ActionArgument[] arguments, final boolean tracked) {
        // The chained call must come first, so the category is assigned after it; this is the only
        // constructor that gives a category.
        this(name, null, null, null, tracked);
        category = owner;
    }

    /** Marks the action with a property (for one, "not_engine"). */
    public void setProperty(final String name, final Object value) {
        properties.put(name, value);
    }
}
