/*
 * Builds a container with one built-in child and attaches it to an event tree with undo. It checks
 * that main count changes are clamped, fire once per effective change and are undone together as
 * one transaction. It also checks that a child appended or removed inside a transaction joins or
 * leaves both the tree and its owner. The container answers every level accessor with itself or
 * the shared HOST.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ModelRef;

class AbstractChainContainerTest
{
    /**
     * One host shared by the test; the container returns it as host, atom, step, mode, track and
     * both descriptors.
     */
    static final ChainHost HOST = new ChainHost("chain", 0) {};
    static final BaseDescriptor CHILD = new BaseDescriptor("child", 0);

    static final class Child extends ChainChild
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return CHILD;
        }
    }

    static final class Container extends AbstractChainContainer implements ActionOwner
    {
        @Override
        protected List buildChildList()
        {
            // A new list with one Child; after initialize the test expects it at index 0 with the
            // container as its owner.
            return List.of(new Child());
        }

        @Override
        public ChainHost getHost()
        {
            return HOST;
        }

        @Override
        public void initialize()
        {
            super.initialize();
        }

        @Override
        public ChainView createView()
        {
            return null;
        }

        // The copy and descriptor accessors of the levels are not used here.
        @Override public AtomBase getAtom() { return HOST; }
        @Override public BankRef getBank() { return this; }
        @Override public BankRef copyBankRef() { return this; }
        @Override public StepRef getStep() { return HOST; }
        @Override public PadRef getPad() { return this; }
        @Override public PadRef copyPadRef() { return this; }
        @Override public ModeRef getMode() { return HOST; }
        @Override public ModulationSource copyModulationSource() { return this; }
        @Override public TrackRef getTrack() { return HOST; }
        @Override public BaseDescriptor getOwnerDescriptor() { return HOST; }
        @Override public LayerRef getLayer() { return this; }
        @Override public ModelRef getModel() { return this; }
        @Override public LayerRef copyLayerRef() { return this; }
        @Override public ModelRef copyModelRef() { return this; }
        @Override public ChannelRef copyChannelRef() { return this; }
        @Override public BaseDescriptor getDescriptor() { return HOST; }
    }

    @Test
    void countsAreClampedFiredAndUndoneAndChildrenJoinAndLeaveTheTree()
    {
        final Container container = new Container();
        container.initialize();
        final EventThreadTree tree = new EventThreadTree(container);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);
        final List<Object> events = new ArrayList<>();
        // Each event is recorded as new value over old value, so the list shows both ends of every
        // change.
        container.addMainCountListener(event -> events.add(((ValueChange) event).getNewValue() + "/" + ((ValueChange) event).getOldValue()));

        // All three setters share one transaction, so the single undo later reverts them together.
        tree.beginTransaction();
        container.setMainCount(100);
        container.setMainCount(40);
        container.setPlayMode(PlayMode.CLIP);
        tree.endTransaction();
        // Only one event, 32 over 3: the count starts at 3, the first call lands on 32, and the
        // second call fires nothing.
        assertEquals(List.of("32/3"), events);
        undo.undo();
        // Undo reverts the whole transaction, taking the count back to its starting 3.
        assertEquals(3, container.getMainCount());

        final Child built = (Child) container.getChild(0);
        assertSame(container, built.getOwner());
        final Child added = new Child();
        tree.beginTransaction();
        // Appending inside a transaction gives the child a non-zero id and registers it with the
        // tree.
        container.appendChild(added);
        tree.endTransaction();
        assertNotEquals(0, added.getId());
        assertSame(tree, added.getRegisteredTree());

        tree.beginTransaction();
        // Removing it clears both its owner and its tree, leaving only the built child in the
        // list.
        container.removeChild(added, false);
        tree.endTransaction();
        assertNull(added.getOwner());
        assertNull(added.getRegisteredTree());
        assertEquals(List.of(built), container.getChildren());
    }
}
