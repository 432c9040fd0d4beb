/*
 * Checks that the NestedDeviceChainListWidget spec, once initialized, puts its chain list in
 * WidgetSpec.PARAMS and maps id-based calls on a NestedDeviceChainList to the matching setting. Id
 * 9140 places an object in the chain list, 9141 is the selection-focused flag with listener
 * support, and 7600 is a boolean that reads back what was written.
 */
package com.drarovan.flt.widget.core.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ValueChange;
import unnamed.WidgetSpec;

class NestedDeviceChainListWidgetTest {
    /** The spec reads and writes the widget's chain list and flags by id; an id it has no setter for is refused. */
    @Test
    void theSpecRoutesTheChainListAndTheFlagsById() {
        final NestedDeviceChainListWidget spec = NestedDeviceChainListWidget.INSTANCE;
        // The spec is initialized before any of its settings are read or compared.
        spec.initialize();
        assertTrue(WidgetSpec.PARAMS.contains(spec.getChainList()));
        final NestedDeviceChainList widget = new NestedDeviceChainList();
        final Device drums = Device.load(DeviceIds.DRUM_MACHINE.toString());
        // Applying the device by id 9140 puts it at index 0 of the chain list.
        spec.applyObject(widget, 9140, drums);
        assertSame(drums, spec.getChainList().getAt(widget, 0));

        final List<Object> heard = new ArrayList<>();
        spec.addValueListener(widget, 9141, event -> heard.add(((ValueChange) event).getNewValue()));
        // The flag is set to true twice, first through its setting and then by id 9141, and the
        // listener hears a single change carrying true.
        spec.getSelectionFocused().set(widget, true);
        spec.setFlag(widget, 9141, true);
        spec.setBoolean(widget, 7600, false);
        assertEquals(List.of(true), heard);
        assertEquals(true, spec.getSelectionFocused().get(widget));
        assertFalse(spec.getBoolean(widget, 7600));
        assertThrows(IllegalArgumentException.class, () -> spec.setBoolean(widget, 7601, true));
    }
}
