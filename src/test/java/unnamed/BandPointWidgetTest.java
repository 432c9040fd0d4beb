/*
 * Checks BandPointWidget's drag-to-add and wheel handling on a 300 by 100 widget. The point is
 * built from an EQ band that offers BELL and BYPASS and starts as BYPASS, a frequency parameter
 * spanning 20 Hz to 20 kHz on a LOG10 curve, and a gain parameter spanning -24 to 24 dB. Dragging
 * from the add action sets the band type and then moves frequency and gain with the pointer; wheel
 * steps over the handle adjust the gain alone.
 */
package unnamed;

import com.drarovan.flt.app.Cursors;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class BandPointWidgetTest {
    static final class Parameter extends NumericParameter {
        Parameter(ValueRange range) {
            super(range);
        }

        @Override public CurveSpec getCurveSpec() { return null; }
        @Override public BaseDescriptor getBaseDescriptor() { return null; }
        @Override public ChannelRef getChannelRef() { return null; }
        @Override public DescriptorSource getDescriptorSource() { return null; }
        /**
         * The parameter serves as its own model element and model reference.
         */
        @Override public ModelElement getModelElement() { return this; }
        @Override public ModelRef getModelRef() { return this; }
        @Override public BaseDescriptor getDescriptor() { return null; }
    }

    static final class Band extends EqBand {
        Band() {
            // The band starts as BYPASS, so switching it to BELL can be seen once the add begins.
            super(new BandTypeList(List.of(new BandTypeEntry(BandType.BELL, false, true),
                    new BandTypeEntry(BandType.BYPASS, false, true))), BandType.BYPASS.getId());
        }

        @Override public CurveSpec getCurveSpec() { return null; }
        @Override public BaseDescriptor getBaseDescriptor() { return null; }
        @Override public ChannelRef getChannelRef() { return null; }
        @Override public DescriptorSource getDescriptorSource() { return null; }
        @Override public ModelElement getModelElement() { return this; }
        @Override public ModelRef getModelRef() { return this; }
        @Override public BaseDescriptor getDescriptor() { return null; }
    }

    @Test
    void addingABandByDragPlacesItsFrequencyOnALogScaleAndTheWheelStepsItsGain() {
        Band band = new Band();
        Parameter frequency = new Parameter(ValueRange.withDisplay(20, 20000, 1000, CurveType.LOG10, UnitType.HERTZ));
        Parameter gain = new Parameter(ValueRange.withDisplay(-24, 24, 0, CurveType.DECIBEL, UnitType.DECIBEL));
        BandPointWidget widget = BandPointWidget.create(new PointModel(band, frequency, gain, gain, false));
        // All pointer positions below are relative to this 300 by 100 area.
        widget.setBounds(0, 0, 300, 100);

        DragOperation add = widget.createAddPointAction(new PointerEvent(), BandType.BELL);
        assertSame(Cursors.BAND, add.getCursor(150, 10, new PointerEvent()));
        add.begin(new DragEvent(150, 10));
        // Halfway across 20 Hz..20 kHz is their geometric mean; the new band starts at 0 dB.
        assertEquals(BandType.BELL.getId(), band.getType());
        assertEquals(Math.sqrt(20 * 20000), frequency.getValue(), 1e-9);
        assertEquals(0.0, gain.getValue());
        // x = 75 is a quarter of the width, which on the log scale gives 20 * 1000^0.25, about
        // 112.5 Hz; y = 25 is a quarter of the height and gives 12 dB, which is +24 less a quarter
        // of the 48 dB span.
        add.drag(new DragEvent(75, 25));
        add.end();
        assertEquals(20 * Math.pow(1000, 0.25), frequency.getValue(), 1e-9);
        assertEquals(12.0, gain.getValue(), 1e-9);

        // Ten wheel steps over the handle lower the gain by half a decibel.
        PointerHandler wheel = widget.handleDrag(75, 25, null, new PointerEvent());
        wheel.onDrag(new DeltaEvent(10, DeltaUnit.STEPS));
        // 11.5 dB is 12 less 0.5, so each positive wheel step lowers the gain by 0.05 dB.
        assertEquals(11.5, gain.getValue(), 1e-9);
    }
}
