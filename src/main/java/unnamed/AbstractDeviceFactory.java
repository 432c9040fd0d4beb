package unnamed;

import java.io.IOException;

import com.drarovan.base.io.Resource;
import com.drarovan.flt.document.core.master.device.DeviceSlot2;

/** Makes the devices of one kind of data: a default one, or the one that data of that kind holds. */
public abstract class AbstractDeviceFactory
{
    /** type is the kind of data the factory reads; no factory asks for it back, so it is not kept. */
    protected AbstractDeviceFactory(final StringKey type)
    {
    }

    /** A new device, as the factory makes it without data. */
    protected abstract DeviceSlot2 createDefault();

    /** The device data holds; progressMonitor follows the reading. */
    public abstract DeviceSlot2 load(Resource[] data, Object progressMonitor) throws IOException;
}
