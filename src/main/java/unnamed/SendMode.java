/*
 * Enumerates how a device feeds sends; NO_SENDS is the only constant.
 */
package unnamed;

/**
 * Which sends a device feeds (see master.device.DeviceBase); a new device feeds none.
 */
public enum SendMode
{
    NO_SENDS
}
