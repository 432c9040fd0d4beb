package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.PropertyId;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class UuidKeyedObjectTest
{
    private static final UUID DEVICE = UUID.fromString("6b1f2c52-0b3e-4f53-9a0e-2f1f7d0d8e11");

    private static PropertyBag stored(final UUID device)
    {
        final PropertyBag object = new PropertyBag(new ClassId(1903));
        object.addProperty(new UuidElement(new PropertyId(6342), device));
        object.setObject(new PropertyId(6343), new PropertyBag(new ClassId(1)));
        return object;
    }

    private static PropertyBag contents(final PropertyBag object)
    {
        return ((ClipProperty) object.get(new PropertyId(6343))).getBuilder();
    }

    @Test
    void upgradesTheContentsOfItsOwnDeviceOnly() throws Exception
    {
        final UuidKeyedObject upgrade = new UuidKeyedObject(1L, DEVICE)
        {
            @Override
            protected void upgradeContents(final PropertyBag contents)
            {
                contents.setInt(new PropertyId(1), 7);
            }
        };
        final PropertyBag own = stored(DEVICE);
        final PropertyBag other = stored(UUID.randomUUID());

        upgrade.upgrade(own, own);
        upgrade.upgrade(other, other);

        assertEquals(7, contents(own).get(new PropertyId(1)).getValue());
        assertNull(contents(other).get(new PropertyId(1)));
    }
}
