/*
 * Checks that ChartLayout scales its items to fit its bounds, turns a click at a scaled position
 * into a selection, and clears the selection and relays out the remaining items when the selected
 * item is removed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.windowing_system.Bounds;

import org.junit.jupiter.api.Test;

class ChartLayoutTest {
    /**
     * The record component is named getBounds so that its accessor serves as the ChartItem bounds
     * method.
     */
    private record Item(Bounds getBounds) implements ChartItem {
        @Override
        public boolean isSelected() {
            return false;
        }
    }

    @Test
    void clickOnAScaledItemSelectsItAndRemovingItClearsTheSelection() {
        ChartModel model = new ChartModel();
        Item left = new Item(new Bounds(10, 10, 50, 20));
        Item right = new Item(new Bounds(60, 10, 50, 20));
        model.getItemSource().add(left);
        model.getItemSource().add(right);
        ChartLayout chart = ChartLayout.create(model);
        // The first item starts selected, before any click.
        assertSame(left, chart.getSelectedItem(), "the first item starts selected");

        // Content 100 x 20 in 206 x 100: scale 2, centred 3 px from the left.
        chart.setBounds(0, 0, 206, 100);
        // x = 2 lies in the 3 px left margin, so no handler is made.
        assertNull(chart.createMouseHandler(MouseButton.SELECTION, 2, 50, ModifierKeys.NONE, 1));
        // x = 150 maps to (150 - 3) / 2 = 73.5 from the content's left edge at 10, which is 83.5
        // in item coordinates, inside the right item (60 to 110).
        MouseHandler click = chart.createMouseHandler(MouseButton.SELECTION, 150, 50, ModifierKeys.NONE, 1);
        click.handlePointer(new PointerEvent());
        assertSame(right, chart.getSelectedItem());
        ChartItemView rightView = (ChartItemView) chart.children().get(1);
        assertTrue(rightView.isSelected() && !((ChartItemView) chart.children().get(0)).isSelected());
        // The right item's x is (60 - 10) * 2 + 3 = 103.
        assertEquals(103, rightView.getX());

        model.getItemSource().remove(right);
        assertNull(chart.getSelectedItem());
        // The remaining 50 px item is drawn 200 wide, a factor of 4 against 206 / 50 = 4.12, just
        // as the two items got a factor of 2 against 2.06.
        assertEquals(200, chart.children().get(0).getWidth(), "the one item left fills the width");
    }
}
