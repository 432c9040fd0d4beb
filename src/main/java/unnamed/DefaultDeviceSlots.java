/*
 * A static factory whose create loads a device by the core device id, turned into its string form.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.packaging.core.DeviceIds;

/** The device a slot gets when nothing says which: the plain core device "Device". */
public final class DefaultDeviceSlots
{
    private DefaultDeviceSlots()
    {
    }

    public static Device create()
    {
        return Device.load(DeviceIds.DEVICE_ID.toString());
    }
}
