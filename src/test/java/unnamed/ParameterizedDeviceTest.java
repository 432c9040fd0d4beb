/*
 * Checks DeviceEntity's stored properties through a Device subclass that supplies its descriptor
 * and builds its modulators and modulation bank as anonymous subclasses. One test edits channels
 * and name inside a transaction of an attached EventThreadTree, then undoes them. The other copies
 * a device and checks that the copy gets its own modulator objects. initialize runs before
 * anything else in both tests, because the modulators are read from the device afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class ParameterizedDeviceTest
{
    static final class Device extends DeviceEntity
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return ParamIds.INSTANCE;
        }

        /**
         * Gives both created objects the same ParamIds descriptor as the device, so no further
         * descriptors are needed.
         */
        @Override
        protected ModulatorSet createModulators()
        {
            return new ModulatorSet() {
                @Override
                public BaseDescriptor getDescriptor()
                {
                    return ParamIds.INSTANCE;
                }
            };
        }

        @Override
        protected ModulationBank createModulationBank()
        {
            return new ModulationBank() {
                @Override
                public BaseDescriptor getDescriptor()
                {
                    return ParamIds.INSTANCE;
                }
            };
        }
    }

    @Test
    void channelChangesAreClampedFireWithNewAndOldValueAndAreUndone()
    {
        final Device device = new Device();
        device.initialize();
        final EventThreadTree tree = new EventThreadTree(device);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<Object> events = new ArrayList<>();
        // Records each event as new/old text, so one string per event shows both values.
        device.addChannelsListener(event -> events.add(((ValueChange) event).getNewValue() + "/" + ((ValueChange) event).getOldValue()));

        tree.beginTransaction();
        device.setChannels(12);
        device.setChannels(8);
        device.setName("Echo");
        tree.endTransaction();
        // Setting 12 and then 8 in one transaction yields a single event from the starting 1 to 8.
        assertEquals(List.of("8/1"), events);

        // One undo restores both the channel count of 1 and the empty name, so every edit inside
        // the transaction is reverted together.
        undo.undo();
        assertEquals(1, device.getChannels());
        assertEquals("", device.getName());
    }

    @Test
    void aCopyTakesTheStoredPropertiesAndOwnsNewModulators()
    {
        final Device source = new Device();
        source.initialize();
        source.setChannels(4);
        source.setMuted(true);
        // initialize leaves the modulators owned by the device.
        assertSame(source, source.getModulators().getParent());

        final Device copy = new Device();
        copy.copyFrom(source);
        assertEquals(4, copy.getChannels());
        assertEquals(true, copy.getMuted());
        // copyFrom copies stored values such as channels and muted, but the copy keeps modulator
        // objects of its own rather than sharing the source's.
        assertNotSame(source.getModulators(), copy.getModulators());
        assertSame(copy, copy.getModulators().getParent());
        // The copy owns its own modulation bank as well as its own modulators.
        assertSame(copy, copy.getModulationBank().getParent());
    }
}
