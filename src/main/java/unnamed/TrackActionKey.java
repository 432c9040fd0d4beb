/*
 * Defines the track menu actions as shared constants, each using one string as both its id and its
 * text key.
 */
package unnamed;

/**
 * The track entries of the presenters' menus. A label is its text key.
 */
public final class TrackActionKey
{
    /**
     * Each entry has the same shape: the dotted key twice, then null, null and false.
     */
    public static final ActionDefinition DUPLICATE = new ActionDefinition("track.duplicate", "track.duplicate", null, null, false);
    public static final ActionDefinition ENTER = new ActionDefinition("track.enter", "track.enter", null, null, false);
    public static final ActionDefinition ENTER_CHILD = new ActionDefinition("track.enter_child", "track.enter_child", null, null, false);
    public static final ActionDefinition REMOVE = new ActionDefinition("track.remove", "track.remove", null, null, false);
    public static final ActionDefinition SELECT_NEXT = new ActionDefinition("track.select_next", "track.select_next", null, null, false);
    public static final ActionDefinition SELECT_PREVIOUS = new ActionDefinition("track.select_previous", "track.select_previous", null, null, false);
    public static final ActionDefinition EDIT_RANGE = new ActionDefinition("track.edit_range", "track.edit_range", null, null, false);
    public static final ActionDefinition EXPAND_SELECTION = new ActionDefinition("track.expand_selection", "track.expand_selection", null, null, false);
    public static final ActionDefinition TOGGLE = new ActionDefinition("track.toggle", "track.toggle", null, null, false);
    public static final ActionDefinition TRACK_ACTION = new ActionDefinition("track.track_action", "track.track_action", null, null, false);

    /**
     * Private, so the class serves only as a holder of these constants.
     */
    private TrackActionKey()
    {
    }
}
