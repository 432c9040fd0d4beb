/*
 * Lays out two panes in a horizontal SplitterWidget and drags its 4 px divider. It checks that
 * each pane keeps within its minimum and maximum width, and that a collapsible first pane folds
 * away below half its minimum.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SplitterWidgetTest {
    /**
     * A pane limited only across: its horizontal size keeps to min and max, while its vertical
     * size is free.
     */
    static class Pane extends BaseObject implements AudioFileBase {
        final long min;
        final long max;

        Pane(long min, long max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public long getMinSize(Orientation orientation) {
            return orientation.isHorizontal() ? min : 0;
        }

        @Override
        public long getMaxSize(Orientation orientation) {
            return orientation.isHorizontal() ? max : Long.MAX_VALUE;
        }
    }

    @Test
    void draggingTheDividerResizesThePanesWithinTheirLimits() {
        Pane first = new Pane(50, 250);
        Pane second = new Pane(100, 200);
        SplitterWidget splitter = SplitterWidget.createWithPanes(Orientation.HORIZONTAL, first, second);
        splitter.setBounds(0, 0, 304, 100);
        splitter.refresh();
        // 300 px beside the 4 px divider: the first pane takes 100 to 200 of them.
        assertEquals(100, first.getWidth());
        assertEquals(104, second.getX());
        assertEquals(200, second.getWidth());

        // The press at 101 lands on the divider, which sits from 100 to 104 after the first
        // layout.
        splitter.pointerPressed(101, 50);
        // Moving 60 px right, the first pane grows to 160. The second pane starts after the
        // divider at 164 and keeps 300 - 160 = 140.
        splitter.pointerDragged(161, 50);
        assertEquals(160, first.getWidth());
        assertEquals(164, second.getX());
        assertEquals(140, second.getWidth());
        // 291 asks for 290, but the second pane's 100 px minimum leaves the first at most 300 -
        // 100 = 200, below its own 250 maximum.
        splitter.pointerDragged(291, 50);
        assertEquals(200, first.getWidth());
        assertEquals(100, second.getWidth());
        // 1 is held at 100: the second pane's 200 px maximum makes the first take at least 300 -
        // 200 = 100, above its 50 minimum.
        splitter.pointerDragged(1, 50);
        splitter.pointerReleased();
        assertEquals(100, first.getWidth());

        // Away from the divider a press drags nothing.
        splitter.pointerPressed(20, 50);
        splitter.pointerDragged(200, 50);
        assertEquals(100, first.getWidth());
    }

    @Test
    void aCollapsibleFirstPaneCollapsesBelowHalfItsMinimumAndTheSecondFillsTheRest() {
        Pane first = new Pane(50, 250);
        Pane second = new Pane(100, 200);
        SplitterWidget splitter = SplitterWidget.createWithPanes(Orientation.HORIZONTAL, first, second);
        splitter.setFirstCollapsible(true);
        splitter.setBounds(0, 0, 304, 100);
        splitter.refresh();

        splitter.pointerPressed(101, 50);
        splitter.pointerDragged(25, 50);
        // 24 px is under half of the first pane's 50 px minimum: only the 8 px grab strip is left of it.
        assertEquals(8, second.getX());
        assertEquals(296, second.getWidth());
        // Back over the half minimum the pane shows again, as wide as the second pane's 200 px maximum allows.
        splitter.pointerDragged(81, 50);
        splitter.pointerReleased();
        assertEquals(100, first.getWidth());
        assertEquals(200, second.getWidth());
    }
}
