/*
 * Tests that ShadowWidgetType, after setup, creates a state whose shadow flags can be read and
 * written both through field accessors and through numeric channel ids. The test also checks that
 * a listener on a channel hears only writes made through the field setter, not raw stores.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ShadowWidgetTypeTest
{
    @Test
    void aShadowWidgetTakesItsFlagsThroughItsType()
    {
        final ShadowWidgetType type = ShadowWidgetType.INSTANCE;
        type.setup();
        assertTrue(ModelDescriptor.DEFAULT_FIELDS.contains(type.getRightShadow()));
        final ShadowState state = (ShadowState) type.createNew();
        // A freshly created state starts with its top shadow flag set to true.
        assertEquals(true, type.getTopShadow().get(state));

        final List<Object> heard = new ArrayList<>();
        // Channel 11363 is the top shadow flag, so this listener records every new value that is
        // announced for it.
        type.bindChannelListener(state, 11363, event -> heard.add(((ValueChange) event).getNewValue()));
        type.getTopShadow().set(state, false);
        type.storeFlag((BaseObject) state, 11363, true); // writes the field, tells no one
        type.setShadowFlag((BaseObject) state, 11364, true);
        type.writeChannelFlag(state, 7602, true);

        // Only the false from the accessor setter is heard, while storeFlag's true still reached
        // the field.
        assertEquals(List.of(false), heard);
        assertTrue(state.isTopShadow());
        // setShadowFlag marks the bottom flag dirty, while storeFlag left the top flag clean.
        assertTrue(state.isBottomDirty() && !state.isTopDirty());
        assertTrue(type.readChannelFlag(state, 7602));
        // bindListener adds a listener through the BaseObject overload and unbindListener takes it away
        final List<Object> bottom = new ArrayList<>();
        final ValueListener listener = event -> bottom.add(((ValueChange) event).getNewValue());
        type.bindListener((BaseObject) state, 11364, listener);
        type.getBottomShadow().set(state, false);
        type.unbindListener((BaseObject) state, 11364, listener);
        type.getBottomShadow().set(state, true);
        // The true written after unbinding is never heard.
        assertEquals(List.of(false), bottom);
        // no setter of the pressed flag: writing it is refused
        assertThrows(IllegalArgumentException.class, () -> type.writeFlag((BaseObject) state, 7601, true));
    }
}
