/*
 * A fixed set of shared ActionDefinition constants, one for each editing command, listed in
 * alphabetical order of key. The class holds no state and runs nothing.
 */
package unnamed;

/**
 * The editing entries of an editor presenter's menu. A label is its text key.
 */
public final class EditActionKey
{
    /**
     * Every entry is built the same way: the same key string as its first two arguments, then
     * null, null and false. Only the key differs from one entry to the next.
     */
    public static final ActionDefinition CUT = new ActionDefinition("edit.cut", "edit.cut", null, null, false);
    public static final ActionDefinition DELETE = new ActionDefinition("edit.delete", "edit.delete", null, null, false);
    public static final ActionDefinition DESELECT = new ActionDefinition("edit.deselect", "edit.deselect", null, null, false);
    public static final ActionDefinition DUPLICATE = new ActionDefinition("edit.duplicate", "edit.duplicate", null, null, false);
    public static final ActionDefinition MERGE = new ActionDefinition("edit.merge", "edit.merge", null, null, false);
    public static final ActionDefinition MOVE_LEFT = new ActionDefinition("edit.move_left", "edit.move_left", null, null, false);
    public static final ActionDefinition MOVE_RIGHT = new ActionDefinition("edit.move_right", "edit.move_right", null, null, false);
    public static final ActionDefinition QUANTIZE = new ActionDefinition("edit.quantize", "edit.quantize", null, null, false);
    public static final ActionDefinition SELECT = new ActionDefinition("edit.select", "edit.select", null, null, false);
    public static final ActionDefinition SPLIT = new ActionDefinition("edit.split", "edit.split", null, null, false);
    /**
     * The step, toggle and move commands each come as a left and right pair.
     */
    public static final ActionDefinition STEP_LEFT = new ActionDefinition("edit.step_left", "edit.step_left", null, null, false);
    public static final ActionDefinition STEP_RIGHT = new ActionDefinition("edit.step_right", "edit.step_right", null, null, false);
    public static final ActionDefinition TOGGLE_LEFT = new ActionDefinition("edit.toggle_left", "edit.toggle_left", null, null, false);
    public static final ActionDefinition TOGGLE_RIGHT = new ActionDefinition("edit.toggle_right", "edit.toggle_right", null, null, false);

    /**
     * The constructor is private and empty, so the class is only a holder of constants and cannot
     * be instantiated.
     */
    private EditActionKey()
    {
    }
}
