package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.ObjectUpgrade;

import java.util.UUID;

/**
 * An upgrade of the stored objects of one class that keep a device's contents under the device's
 * UUID: it rewrites the contents of the objects whose UUID it matches and leaves the others alone.
 */
public abstract class KeyedObjectBase extends ObjectUpgrade
{
    protected KeyedObjectBase(final long formatVersion, final ClassId classId)
    {
        super(formatVersion, new ClassId[]{classId});
    }

    /** The key of the object's contents. */
    protected abstract PropertyId getContentsKey();

    /** The key of the UUID of the device the object belongs to. */
    protected abstract PropertyId getDeviceUuidKey();

    /** Whether the upgrade is for the device of this UUID. */
    protected abstract boolean matchesUuid(UUID uuid);

    /** Rewrites the contents of an object of a matching device. */
    protected abstract void upgradeContents(PropertyBag contents)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException;

    @Override
    protected void upgrade(final PropertyBag source, final PropertyBag target)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
    {
        final UuidElement deviceUuid = (UuidElement) getElement(target, getDeviceUuidKey(), UuidElement.class);
        if (!matchesUuid(deviceUuid.getUuid()))
        {
            return;
        }
        final PropertyBag contents = getObject(target, getContentsKey(), true);
        if (contents != null)
        {
            upgradeContents(contents);
        }
    }
}
