package unnamed;

import com.drarovan.base.serial.SerialId;
import com.drarovan.base.serial.SerialKey;

import java.util.UUID;

public abstract class UuidKeyedObject extends KeyedObjectBase
{
  private final UUID deviceUuid;
  
  protected UuidKeyedObject(long formatVersion, UUID deviceUuid)
  {
    super(formatVersion, new SerialId(1903));
    this.deviceUuid = deviceUuid;
  }

  @Override
  protected SerialKey getContentsKey()
  {
    return new SerialKey("contents", 6343);
  }

  @Override
  protected SerialKey getDeviceUuidKey()
  {
    return new SerialKey("device_UUID", 6342);
  }

  @Override
  protected boolean matchesUuid(UUID uuid)
  {
    // A null argument throws NullPointerException. If the stored deviceUuid is null, nothing ever
    // matches.
    return uuid.equals(deviceUuid);
  }
}
