/*
 * Holds thirteen shared ActionDefinition constants, one for each target action. Each is built with
 * its id as both name and label, with no icon or tooltip, and with its use untracked. Because the
 * fields are static final, each definition is created once, when the class loads, and every menu
 * that adds it shares that same object.
 */
package unnamed;

/**
 * The actions of a channel presenter's menu on its targets: select, show or insert the primary, secondary, found or adjacent target. A label is its text key.
 */
public final class ActionKey
{
    public static final ActionDefinition INSERT_ADJACENT = new ActionDefinition("target.insert_adjacent", "target.insert_adjacent", null, null, false);
    public static final ActionDefinition INSERT_FOUND = new ActionDefinition("target.insert_found", "target.insert_found", null, null, false);
    public static final ActionDefinition INSERT_PRIMARY = new ActionDefinition("target.insert_primary", "target.insert_primary", null, null, false);
    public static final ActionDefinition INSERT_SECONDARY = new ActionDefinition("target.insert_secondary", "target.insert_secondary", null, null, false);
    public static final ActionDefinition SELECT_ADJACENT = new ActionDefinition("target.select_adjacent", "target.select_adjacent", null, null, false);
    public static final ActionDefinition SELECT_FOUND = new ActionDefinition("target.select_found", "target.select_found", null, null, false);
    public static final ActionDefinition SELECT_OTHER = new ActionDefinition("target.select_other", "target.select_other", null, null, false);
    public static final ActionDefinition SELECT_PRIMARY = new ActionDefinition("target.select_primary", "target.select_primary", null, null, false);
    public static final ActionDefinition SELECT_TARGET = new ActionDefinition("target.select_target", "target.select_target", null, null, false);
    public static final ActionDefinition SHOW_ADJACENT = new ActionDefinition("target.show_adjacent", "target.show_adjacent", null, null, false);
    public static final ActionDefinition SHOW_FOUND = new ActionDefinition("target.show_found", "target.show_found", null, null, false);
    public static final ActionDefinition SHOW_PRIMARY = new ActionDefinition("target.show_primary", "target.show_primary", null, null, false);
    public static final ActionDefinition SHOW_SECONDARY = new ActionDefinition("target.show_secondary", "target.show_secondary", null, null, false);

    /**
     * The private constructor leaves the class a holder of constants that is never instantiated.
     */
    private ActionKey()
    {
    }
}
