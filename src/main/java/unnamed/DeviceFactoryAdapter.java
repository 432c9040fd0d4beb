/*
 * Device factory for a type key: the default slot comes from DefaultDeviceSlots, and loading reads
 * a slot from the given resources.
 */
package unnamed;

import java.io.IOException;
import com.drarovan.base.io.Resource;
import com.drarovan.flt.document.core.master.device.DeviceSlot2;
import com.drarovan.flt.document.core.master.device.DeviceSlots;

class DeviceFactoryAdapter extends AbstractDeviceFactory
{
  DeviceFactoryAdapter(StringKey type)
  {
    super(type);
  }

  @Override
  protected DeviceSlot2 createDefault()
  {
    return DefaultDeviceSlots.create();
  }

  @Override
  public DeviceSlot2 load(Resource data[], Object progressMonitor)
    throws IOException
  {
    // The progress monitor is not passed on, so no progress is reported through it.
    return DeviceSlots.read(data);
  }
}
