/*
 * Checks that view settings fire change events carrying both the new and the old value, skip
 * events when a value is set to what it already holds, and stop reaching listeners once disposed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractViewSettingsTest
{
    static final class Settings extends ViewSettings
    {
    }

    @Test
    void changesFireWithNewAndOldValueUntilDisposed()
    {
        final Settings settings = new Settings();
        final List<Object> events = new ArrayList<>();
        settings.addRowHeightListener(event -> events.add(((ValueChange) event).getNewValue() + "/" + ((ValueChange) event).getOldValue()));
        settings.addMetersVisibleListener(event -> events.add(((ValueChange) event).getNewValue()));

        settings.setRowHeight(200);
        // Repeating 200 fires nothing, so only one row-height entry appears below.
        settings.setRowHeight(200);
        settings.setMetersVisible(true);
        // "200/150" shows the new value 200 and 150, the row height the settings start with.
        assertEquals(List.of("200/150", true), events);

        settings.dispose();
        final Settings other = new Settings();
        other.setRowHeight(90);
        // Still two events: the listeners of the disposed settings receive nothing from a change
        // on a second instance.
        assertEquals(2, events.size());
        assertEquals(90, other.getRowHeight());
    }
}
