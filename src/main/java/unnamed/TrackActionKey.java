package unnamed;

/**
 * The track entries of the presenters' menus. A label is its text key.
 */
public final class TrackActionKey
{
    public static final ActionDefinition EDIT_RANGE = new ActionDefinition("track.edit_range", "track.edit_range", null, null, false);
    public static final ActionDefinition EXPAND_SELECTION = new ActionDefinition("track.expand_selection", "track.expand_selection", null, null, false);
    public static final ActionDefinition TOGGLE = new ActionDefinition("track.toggle", "track.toggle", null, null, false);
    public static final ActionDefinition TRACK_ACTION = new ActionDefinition("track.track_action", "track.track_action", null, null, false);

    private TrackActionKey()
    {
    }
}
