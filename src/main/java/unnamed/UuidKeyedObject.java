/*
 * Keyed object whose contents and device UUID are stored under fixed property ids with a fixed
 * class id. It matches a UUID by equality with the one given at construction.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;

import java.util.UUID;

public abstract class UuidKeyedObject extends KeyedObjectBase
{
  private final UUID deviceUuid;
  
  protected UuidKeyedObject(long formatVersion, UUID deviceUuid)
  {
    super(formatVersion, new ClassId(1903));
    this.deviceUuid = deviceUuid;
  }

  @Override
  protected PropertyId getContentsKey()
  {
    return new PropertyId(6343, "contents");
  }

  @Override
  protected PropertyId getDeviceUuidKey()
  {
    return new PropertyId(6342, "device_UUID");
  }

  @Override
  protected boolean matchesUuid(UUID uuid)
  {
    // Throws NullPointerException on a null argument; a null stored UUID never matches.
    return uuid.equals(deviceUuid);
  }
}
