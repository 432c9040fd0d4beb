/*
 * Checks DiscreteValueControl backed by a ValueStore and five labelled points from 0 to 40. The
 * control steps from point to point, clamps at both ends, and maps normalized positions over a
 * narrowed minimum and maximum.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ValueStore;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DiscreteValueControlTest {
    /**
     * A minimal model passed as the owner argument; its descriptor is built anew on each call.
     */
    static final class Owner extends ModelRef {
        @Override
        public BaseDescriptor getDescriptor() {
            return new BaseDescriptor("Owner", 1) { };
        }
    }

    @Test
    void stepsAlongThePointsAndClampsAtTheEnds() {
        ValueStore store = new ValueStore();
        store.setValue(10);
        ValuePointList points = new ValuePointList(List.of(new ValuePoint(0, "Off"), new ValuePoint(10, "Low"),
                new ValuePoint(20, "Mid"), new ValuePoint(30, "High"), new ValuePoint(40, "Max")));
        DiscreteValueControl control = DiscreteValueControl.create(store, points);
        Owner owner = new Owner();

        // Starting from 10, one step lands on the next point, 20. A step of 10 then overshoots and
        // clamps at 40, and a step of minus 10 clamps at 0.
        control.stepValue(owner, 1);
        assertEquals(20.0, control.getValue(owner));
        control.stepValue(owner, 10);
        assertEquals(40.0, control.getValue(owner));
        control.stepValue(owner, -10);
        assertEquals(0.0, control.getValue(owner));

        // Mapped onto Low..High, the ends of the range are the mapped points, and beyond them it clamps.
        control.setMinimumValue(10);
        control.setMaximumValue(30);
        assertEquals(10.0, control.getValueAtPosition(owner, 0));
        assertEquals(30.0, control.getValueAtPosition(owner, 1));
        // With the range set to 10..30, the value 20 sits halfway: (20-10)/(30-10) = 0.5.
        assertEquals(0.5, control.toNormalizedPosition(owner, 20));
        // Text lookup still finds the label for 40, even though 40 lies outside the narrowed
        // range.
        assertEquals("Max", control.getValueText(owner, 40).text());
    }
}
