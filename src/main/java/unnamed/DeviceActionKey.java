/*
 * Twelve constant action definitions: insert, select and show, each for clip, device, next and
 * previous. Each gives one "device.*" string twice, with null for the next two arguments and false
 * for the last.
 */
package unnamed;

/**
 * The device entries of an editable channel presenter's menu: select, show or insert the next, previous, clip or device target. A label is its text key.
 */
public final class DeviceActionKey
{
    /**
     * Both string arguments are equal in every entry, so an entry's id and its label key are the
     * same text; a new entry should follow that pattern.
     */
    public static final ActionDefinition INSERT_CLIP = new ActionDefinition("device.insert_clip", "device.insert_clip", null, null, false);
    public static final ActionDefinition INSERT_DEVICE = new ActionDefinition("device.insert_device", "device.insert_device", null, null, false);
    public static final ActionDefinition INSERT_NEXT = new ActionDefinition("device.insert_next", "device.insert_next", null, null, false);
    public static final ActionDefinition INSERT_PREVIOUS = new ActionDefinition("device.insert_previous", "device.insert_previous", null, null, false);
    public static final ActionDefinition SELECT_CLIP = new ActionDefinition("device.select_clip", "device.select_clip", null, null, false);
    public static final ActionDefinition SELECT_DEVICE = new ActionDefinition("device.select_device", "device.select_device", null, null, false);
    public static final ActionDefinition SELECT_NEXT = new ActionDefinition("device.select_next", "device.select_next", null, null, false);
    public static final ActionDefinition SELECT_PREVIOUS = new ActionDefinition("device.select_previous", "device.select_previous", null, null, false);
    public static final ActionDefinition SHOW_CLIP = new ActionDefinition("device.show_clip", "device.show_clip", null, null, false);
    public static final ActionDefinition SHOW_DEVICE = new ActionDefinition("device.show_device", "device.show_device", null, null, false);
    public static final ActionDefinition SHOW_NEXT = new ActionDefinition("device.show_next", "device.show_next", null, null, false);
    public static final ActionDefinition SHOW_PREVIOUS = new ActionDefinition("device.show_previous", "device.show_previous", null, null, false);

    /**
     * Private, so the class is never instantiated and only its constants are used.
     */
    private DeviceActionKey()
    {
    }
}
