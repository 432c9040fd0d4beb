/*
 * Builds the filter device and walks its element list by position: an input port, a mode choice
 * offering every FilterMode, frequency, gain and Q note-expression controls, an Enable toggle and
 * a button, with one output kept separately. assertRange reads each control's domain as a
 * ValueRange and compares its bounds and default within 1e-9.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class FilterDeviceTest {
    @Test
    void svfHasItsModesFrequencyGainAndQRangesAndOneOutput() {
        final FilterDevice svf = FilterDevice.create();
        assertTrue(svf.isValid());
        final List<Connector> parts = svf.elements;
        // The indices used below depend on there being exactly seven elements in this order, so
        // inserting an element anywhere shifts every later get.
        assertEquals(7, parts.size());
        // assertInstanceOf both checks the type and returns the cast element, which lets the input
        // flag be read in one step.
        assertTrue(assertInstanceOf(Port.class, parts.get(0)).input);
        assertEquals(List.of(FilterMode.values()), assertInstanceOf(ChoiceParameter.class, parts.get(1)).choices.choices);

        final NoteExpressionParameter freq = (NoteExpressionParameter) parts.get(2);
        final NoteExpressionParameter gain = (NoteExpressionParameter) parts.get(3);
        final NoteExpressionParameter q = (NoteExpressionParameter) parts.get(4);
        assertRange(freq, 20.0, 20000.0, 1000.0);
        assertRange(gain, -24.0, 24.0, 0.0);
        // The default Q is Math.sqrt(0.5), about 0.7071, so an exact comparison would be fragile
        // and the 1e-9 tolerance absorbs rounding.
        assertRange(q, 0.2, 100.0, Math.sqrt(0.5));
        assertEquals("(Hz)", freq.describeDomain());
        assertEquals("(dB) bipolar", gain.describeDomain());
        // Each control is mapped linearly, whatever scale its range was made with.
        for (NoteExpressionParameter parameter : List.of(freq, gain, q))
            assertSame(CurveType.LINEAR, parameter.getMapping().scale);
        // The frequency control's scope is the very device instance that created it, not a copy.
        assertSame(svf, freq.scope);

        assertEquals("Enable", ((ToggleParameter) parts.get(5)).name);
        // Both the toggle and the button must be exposed; either flag being false fails the
        // combined check.
        assertTrue(((ToggleParameter) parts.get(5)).exposed && ((ButtonParameter) parts.get(6)).exposed);
        assertEquals(1, svf.outputs.size());
    }

    private static void assertRange(NoteExpressionParameter parameter, double min, double max, double defaultValue) {
        // The cast throws ClassCastException when a domain is not a ValueRange, and that also
        // fails the calling test.
        final ValueRange range = (ValueRange) parameter.getDomain();
        assertEquals(min, range.min, 1e-9);
        assertEquals(max, range.max, 1e-9);
        assertEquals(defaultValue, range.defaultValue, 1e-9);
    }
}
