/*
 * Stores a UUID as a property value under its property id.
 */
package unnamed;

import com.drarovan.base.serial.PropertyId;

import java.util.UUID;

/**
 * A uuid property of a stored object.
 */
public class UuidElement extends PropertyValue
{
    public UuidElement(final PropertyId key, final UUID value)
    {
        super(key, value);
    }

    public UUID getUuid()
    {
        // Casts the stored value back to the UUID type the constructor accepts.
        return (UUID) getValue();
    }
}
