/*
 * Checks the rules ChannelTargetBase applies to lists of channels, using a group of three channels
 * built with different constructor flags. The tests see the effect of those flags only through the
 * can… answers and the active state. row builds an AutomationContext over the group with a chosen
 * absolute index, and its selection methods do nothing. The undo test attaches a tree to the group
 * so that deactivation can be reverted through UndoHelper. JUnit builds a new instance for each
 * test, so the setActive call in one test does not carry into another.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.Channel;
import com.drarovan.flt.document.core.master.ChannelGroup;
import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ModelRef;

class ChannelTargetBaseTest
{

    final Channel kick = new Channel("kick", true, true, true);
    final Channel snare = new Channel("snare", false, false, true);
    final Channel hat = new Channel("hat", true, true, false);
    final ChannelGroup group = new ChannelGroup(List.of(kick, snare, hat));
    /**
     * An anonymous subclass with no overrides, so the tests exercise the base class's own rules.
     */
    final ChannelTargetBase target = new ChannelTargetBase() {};

    /**
     * Only the group and the absolute index carry information; selection and target calls do
     * nothing and getTargets is empty.
     */
    AutomationContext row(final int index)
    {
        return new AutomationContext() {
            @Override
            public ChannelGroup getChannelGroup()
            {
                return group;
            }

            @Override
            public int getAbsoluteIndex()
            {
                return index;
            }

            @Override
            public void setSelection(final Set<ModelRef> refs)
            {
            }

            @Override
            public void setPrimarySelection(final ModelRef ref)
            {
            }

            @Override
            public void selectAll()
            {
            }

            @Override
            public void deselectAll()
            {
            }

            @Override
            public List<ModelRef> getTargets()
            {
                return List.of();
            }

            @Override
            public void setTargets(final Set<ModelRef> refs)
            {
            }
        };
    }

    @Test
    void deactivatingChannelsIsOneUndoStep()
    {
        final EventThreadTree tree = new EventThreadTree(group);
        tree.attach();
        final UndoHelper undo = new UndoHelper(tree);

        // Kick and hat start active, so they cannot be activated but can be deactivated.
        assertFalse(target.canActivate(List.of(kick, hat)));
        assertTrue(target.canDeactivate(List.of(kick, hat)));
        target.deactivate(List.of(kick, hat), row(0));
        assertFalse(kick.isActive() || hat.isActive());
        // Kick is now inactive, so a list that includes it can be activated.
        assertTrue(target.canActivate(List.of(kick, snare)));

        // One undo makes both channels active again, so deactivating several channels was a single
        // step.
        undo.undo();
        assertTrue(kick.isActive() && hat.isActive());
    }

    @Test
    void actionsApplyOnlyWhereEveryChannelAllowsThem()
    {
        // An empty list can be deleted, because no channel objects.
        assertTrue(target.canDelete(List.of()));
        // Kick and snare together cannot be deleted, so a single channel that disallows deletion
        // blocks the whole list.
        assertFalse(target.canDelete(List.of(kick, snare)));
        assertFalse(target.canCut(List.of(snare)));
        assertFalse(target.canDuplicate(List.of(kick, hat), row(0)));
        assertFalse(target.accepts(group));
        // A channel's owner is the group that holds it.
        assertSame(group, target.getOwner(kick, row(0)));

        kick.setActive(false);
        // Row 0, kick's own index in the group, is applicable for the inactive kick; row 1 is not.
        assertTrue(target.isApplicable(row(0), kick));
        assertFalse(target.isApplicable(row(1), kick));
    }
}
