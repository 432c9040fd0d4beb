package unnamed;

/**
 * A command the user can run: its name, the label and icon controls show for it, its tooltip, and
 * whether its uses are tracked.
 */
public class ActionDefinition {
    private final String name;
    private final String label;
    private final String icon;
    private final String tooltip;
    private final boolean tracked;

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
}
