/*
 * Checks that DecimalValuePreset, once set up, lists its value field among the default fields,
 * creates DecimalValueAtom instances, and routes reads and writes through field id 310.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DecimalValuePresetTest
{
    @Test
    void aPresetMakesItsAtomAndAppliesItsValueByFieldId()
    {
        final DecimalValuePreset preset = DecimalValuePreset.INSTANCE;
        preset.setup();
        assertTrue(ModelDescriptor.DEFAULT_FIELDS.contains(preset.getValueParam()));
        assertSame(DecimalValueAtom.class, preset.getModelClass());
        final DecimalValueAtom atom = (DecimalValueAtom) preset.createNew();

        final List<Object> heard = new ArrayList<>();
        // The listener collects the new value of each change event raised for field 310.
        preset.addDoubleListener(atom, 310, event -> heard.add(((ValueChange) event).getNewValue()));
        preset.getValueParam().set(atom, 0.25);
        preset.changeDouble(atom, 310, 0.75);
        preset.storeDouble(atom, 310, 0.5); // writes the field, tells no one
        assertEquals(0.5, preset.getValueParam().get(atom));
        // Only the direct set and changeDouble notify; the 0.5 from storeDouble is stored but
        // never heard.
        assertEquals(List.of(0.25, 0.75), heard);

        // An id the preset does not own is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> preset.setDouble(atom, 311, 1.0));
    }
}
