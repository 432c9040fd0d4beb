/*
 * Checks that ScaledParameter adds its offset to an item's scale and holds the result between 0
 * and 2. The ScalableItem it uses only stores the value it is given.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScaledParameterTest
{
    private static final class Item implements ScalableItem
    {
        double scale;

        Item(final double scale)
        {
            this.scale = scale;
        }

        @Override
        public double getScale()
        {
            return scale;
        }

        @Override
        public void setScale(final double scale)
        {
            this.scale = scale;
        }
    }

    @Test
    void theOffsetShiftsTheScaleWithinZeroToTwo()
    {
        final ScaledParameter operation = new ScaledParameter(null, List.of());
        final Item high = new Item(1.5);
        final Item middle = new Item(1.0);
        final Item low = new Item(0.3);

        // With offset 0.8, high goes to 1.5 + 0.8 = 2.3 and is held at 2.0, while middle goes to
        // 1.0 + 0.8 = 1.8. Low then gets 0.3 - 0.5 = -0.2, which is held at 0.0.
        operation.setOffset(0.8);
        operation.applyScale(null, high, null);
        operation.applyScale(null, middle, null);
        operation.setOffset(-0.5);
        operation.applyScale(null, low, null);

        assertEquals(2.0, high.scale);
        // 1.0 + 0.8 is not exactly 1.8 in binary floating point, so this comparison needs a
        // tolerance while the clamped ends compare exactly.
        assertEquals(1.8, middle.scale, 1e-12);
        assertEquals(0.0, low.scale);
    }
}
