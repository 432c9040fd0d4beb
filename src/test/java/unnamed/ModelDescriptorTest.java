/*
 * Checks that DeviceChainNoteSourceLayer and MidiPortDescriptor, read through the ModelDescriptor
 * interface, report and build what each one overrides rather than a default it would otherwise
 * inherit.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ModelDescriptorTest
{
    @Test
    void firstNameOfEachStepReachesTheOneADescriptorOverrides()
    {
        final ModelDescriptor layer = DeviceChainNoteSourceLayer.INSTANCE;
        assertSame(SourceEditor.class, layer.getModelClass());
        assertFalse(layer.isAbstract());
        assertEquals("routing", layer.getCategory());
        // The created editor must carry the layer descriptor that built it.
        assertSame(layer, layer.createNew().getDescriptor());

        final ModelDescriptor port = MidiPortDescriptor.INSTANCE;
        assertFalse(port.isAbstract());
        assertSame(MidiPort.class, port.createNew().getClass());
    }
}
