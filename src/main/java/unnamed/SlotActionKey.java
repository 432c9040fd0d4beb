/*
 * Holds the action definitions of the slot menu as constants; each uses the same string as its id
 * and its label key.
 */
package unnamed;

/**
 * The slot entries of a channel presenter's extended menu. A label is its text key.
 */
public final class SlotActionKey
{
    public static final ActionDefinition ADJUST_VOLUME = new ActionDefinition("slot.adjust_volume", "slot.adjust_volume", null, null, false);
    public static final ActionDefinition HANDLE_IN_TIMELINE = new ActionDefinition("slot.handle_in_timeline", "slot.handle_in_timeline", null, null, false);
    public static final ActionDefinition SELECT_IN_TIMELINE = new ActionDefinition("slot.select_in_timeline", "slot.select_in_timeline", null, null, false);
    public static final ActionDefinition TOGGLE_EXPANDED = new ActionDefinition("slot.toggle_expanded", "slot.toggle_expanded", null, null, false);

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private SlotActionKey()
    {
    }
}
