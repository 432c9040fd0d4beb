/*
 * Attaches two ModeChangeListeners to two tasks that share one ModeListener, then completes the
 * tasks. A result that names an item is applied as a mode change carrying that item, and a result
 * with a null item calls reset instead; the told list shows both happen during complete, in
 * completion order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.async.AsyncTask;
import com.drarovan.flt.document.core.master.ItemResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModeChangeListenerTest
{
    @Test
    void aTaskResultIsAppliedAsAModeChangeAndNoResultResets()
    {
        final List<Object> told = new ArrayList<>();
        final ModeListener owner = new ModeListener()
        {
            @Override
            public void reset()
            {
                told.add("reset");
            }

            @Override
            public void apply(final ModeChange change, final ItemResult result)
            {
                told.add(change.getItem());
            }
        };
        final AsyncTask found = new AsyncTask();
        final AsyncTask none = new AsyncTask();
        // The listeners are not kept in variables; registering with their task is enough to get
        // the callbacks.
        new ModeChangeListener(new ModeFactory() {}, null, found, owner);
        new ModeChangeListener(new ModeFactory() {}, null, none, owner);
        found.complete(new ItemResult("Edit"));
        // A null item resets instead of applying a change.
        none.complete(new ItemResult(null));
        assertEquals(List.of("Edit", "reset"), told);
    }
}
