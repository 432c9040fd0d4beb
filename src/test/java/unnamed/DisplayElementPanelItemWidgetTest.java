/*
 * Checks how DisplayElementPanelItemWidget.INSTANCE routes fields by id. After setup, id 10389
 * reaches the colour style field, so listeners, writes and reads made through the widget class
 * land in that field's slot on a ModelNode. The first test follows one listener through a set, a
 * repeated assign and a removal; the second checks that an unknown id is refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DisplayElementPanelItemWidgetTest
{
    /** A colour style the panel item refers to. */
    static final class Style extends Node implements ValueSource
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return ValueSourceType.INSTANCE;
        }
    }

    @Test
    void fieldsRoutedByIdFireTheirListenersAndFillTheClassSlots()
    {
        final DisplayElementPanelItemWidget widgetClass = DisplayElementPanelItemWidget.INSTANCE;
        widgetClass.setup();
        assertEquals("core/device/panel/display", widgetClass.getCategory());
        final DestinationParameter colorStyleField = widgetClass.getColorStyleField();
        // The contexts list holds the item field first, then the colour style field.
        assertEquals(List.of(widgetClass.getItemField(), colorStyleField), widgetClass.getContexts());

        final ModelNode item = new ModelNode();
        final List<Object> events = new ArrayList<>();
        final ValueListener listener = events::add;
        widgetClass.addListener(item, 10389, listener);
        final Style style = new Style();
        // Calling setValue and then assignValue with the same style produces only one event, as
        // the later size check of 1 shows.
        widgetClass.setValue(item, 10389, style);
        widgetClass.assignValue(item, 10389, style);
        assertSame(style, widgetClass.getField(item, 10389));
        // The field keeps a single slot, and that slot holds the style.
        assertEquals(1, colorStyleField.countOf(item));
        assertSame(style, colorStyleField.getAt(item, 0));
        assertEquals(1, events.size());
        final ValueChange change = (ValueChange) events.get(0);
        assertSame(style, change.getNewValue());
        // The first change reports null as its old value because the slot started empty.
        assertNull(change.getOldValue());

        widgetClass.removeListener(item, 10389, listener);
        // With the listener removed, clearing the slot with null empties it without adding an
        // event.
        widgetClass.setChannelValue(item, 10389, null);
        assertEquals(0, colorStyleField.countOf(item));
        assertEquals(1, events.size());
    }

    @Test
    void anIdNoClassAnswersIsRefused()
    {
        final ModelNode item = new ModelNode();
        // 4711 matches no field of the class, so getField throws.
        assertThrows(IllegalArgumentException.class, () -> DisplayElementPanelItemWidget.INSTANCE.getField(item, 4711));
    }
}
