/*
 * An ordered history list attached under its host model object. A subclass must call initList
 * before finishInit and any other use, since entries stays null until then. insert and remove keep
 * each entry's parent link in step with the list.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of history entries under a host (the list's parent).
 */
public abstract class HistoryList extends ModelRef
{
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("HistoryList", 21);

    private List<HistoryEntry> entries;

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    protected final void initList()
    {
        entries = new ArrayList<>();
    }

    /** Ends the set-up: the list must have been made by initList. */
    protected final void finishInit()
    {
        if (entries == null)
            throw new IllegalStateException("initList was not called");
    }

    public int getCount()
    {
        return entries.size();
    }

    public List<HistoryEntry> getEntries()
    {
        return Collections.unmodifiableList(entries);
    }

    public HistoryEntry getEntry(final int index)
    {
        return entries.get(index);
    }

    public int indexOf(final ListEntry entry)
    {
        // The search uses equals, and entries recording the same state are equal, so indexOf and
        // remove find the first equal entry, which may be another object.
        return entries.indexOf(entry);
    }

    public void insert(final HistoryEntry entry, final int index)
    {
        entries.add(index, entry);
        entry.setParent("entries", this);
    }

    /** Takes the entry out; with dispose, the entry is disposed (it is not going back in). */
    public void remove(final HistoryEntry entry, final boolean dispose)
    {
        final int index = entries.indexOf(entry);
        if (index < 0)
            return;
        entries.remove(index);
        // The parent is cleared before any dispose, so a disposed entry is already detached.
        entry.setParent(null, null);
        if (dispose)
            entry.dispose();
    }

    /** The object whose history this is: the list's parent. */
    public ModelRef getHost()
    {
        // The cast fails unless the list sits under a ModelRef.
        return (ModelRef) getParent();
    }

    /** Runs the task later on the event thread. */
    protected void runLater(final Runnable task)
    {
        Localizer.eventLoop().asyncExec(task);
    }
}
