/*
 * Drives a Mirror subclass through one transaction and one undo. The unit value is clamped at 0
 * from below and the bipolar value at -1, while the scale is stored as given. Undo restores the
 * starting 1.0, 0.0 and 4.5.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeRef;

class AbstractParameter12Test
{
    /** A Mirror; the accessors AbstractParameter12 leaves to its subclass return nothing. */
    static final class Item extends Mirror
    {
        @Override
        public NodeRef getNode()
        {
            return null;
        }

        @Override
        public ControlGroup getOwner()
        {
            return null;
        }

        @Override
        public ObservableItem getHost()
        {
            return null;
        }

        @Override
        public DeviceRef getSpec()
        {
            return null;
        }

        @Override
        public ModulationSpec getTypeInfo()
        {
            return null;
        }

        @Override
        public ModelRef getController()
        {
            return null;
        }

        @Override
        public CurveSpec getCategory()
        {
            return null;
        }
    }

    @Test
    void unitAndBipolarValuesAreClampedAndTheirChangesUndone()
    {
        final Item item = new Item();
        final EventThreadTree tree = new EventThreadTree(item);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);

        tree.beginTransaction();
        // -0.2 lands on 0.0 and -3.0 lands on -1.0, while 7.0 for the scale is kept.
        item.setUnitValue(-0.2);
        item.setBipolarValue(-3.0);
        item.setScale(7.0);
        tree.endTransaction();
        assertEquals(0.0, item.getUnitValue());
        assertEquals(-1.0, item.getBipolarValue());
        assertEquals(7.0, item.getScale());

        // One undo reverts all three setters because they shared a transaction.
        undo.undo();
        assertEquals(1.0, item.getUnitValue());
        assertEquals(0.0, item.getBipolarValue());
        assertEquals(4.5, item.getScale());
    }
}
