/*
 * Sets an out-of-range mode and a colour on a ChannelNode subclass in one transaction. Mode 9 is
 * clamped down to 3, and undo returns the colour from YELLOW to its starting ORANGE.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;

class AbstractParameterSetTest
{
    static final class Set extends ChannelNode
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return ParamIdSet.INSTANCE;
        }
    }

    @Test
    void modeIsClampedToItsFourStepsAndAColourChangeIsUndone()
    {
        final Set set = new Set();
        final EventThreadTree tree = new EventThreadTree(set);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);

        tree.beginTransaction();
        set.setMode(9);
        set.setColor(Color2.YELLOW);
        tree.endTransaction();
        assertEquals(3, set.getMode());
        assertEquals(Color2.YELLOW, set.getColor());

        undo.undo();
        assertEquals(Color2.ORANGE, set.getColor());
    }
}
