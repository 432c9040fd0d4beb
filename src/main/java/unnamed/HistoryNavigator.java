/*
 * Keeps a navigation history of at most ten entries with newest first, plus a cursor that is -1
 * while the user is not stepping through it. stepForward and stepBack move the cursor and restore
 * the chosen entry through activate, which raises the selecting flag while it works. insertItem
 * behaves differently while that flag is set: it only replaces an equal entry in place. Otherwise
 * it resets the cursor and moves the new entry to the front, dropping equal entries or trimming
 * old ones. scheduleRefresh queues a single deferred pass that removes deleted, invalid and
 * duplicate entries.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Iterator;

public class HistoryNavigator extends HistoryList implements Navigable {

    protected HistoryNavigator()
    {
        selecting = false;
        cursor = -1;
    }

    public static HistoryNavigator create()
    {
        HistoryNavigator historynavigator = new HistoryNavigator();
        historynavigator.init();
        historynavigator.finishInit();
        assert MasterRegistry.supportsRamonaCodeGen(historynavigator.isValid());
        return historynavigator;
    }

    protected final void init() {
        initList();
    }

    public void insertItem(HistoryEntry entry)
    {
        // During activate, an insert only swaps an equal entry at its current index; if no equal
        // entry exists, nothing is added, so restoring an entry neither grows the history nor
        // moves the cursor.
        if(selecting)
        {
            HistoryEntry existing;
            for(Iterator iterator2 = getEntries().iterator(); iterator2.hasNext();)
                if((existing = (HistoryEntry)iterator2.next()).equals(entry))
                {
                    int j = indexOf(((ListEntry) (existing)));
                    remove(existing, true);
                    insert(entry, j);
                    return;
                }

            return;
        }
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        // Entries from the cursor down to index 0 are taken out and put back at the front in the
        // same order; with cursor 2 and [A,B,C,D], the list becomes [C,B,A], then D alone remains,
        // and reinserting each at 0 gives [A,B,C,D] again. When cursor is -1, the loop does not
        // run.
        for(int i = Math.min(cursor, getCount() - 1); i >= 0; i--)
        {
            HistoryEntry skipped = getEntry(i);
            arraylist.add(skipped);
            remove(skipped, false);
        }

        for(Iterator iterator = arraylist.iterator(); iterator.hasNext();)
            insert((HistoryEntry)iterator.next(), 0);

        cursor = -1;
        boolean flag = false;
        for(Iterator iterator1 = getEntries().iterator(); iterator1.hasNext();)
        {
            HistoryEntry existing = (HistoryEntry)iterator1.next();
            if(existing.equals(entry))
            {
                arraylist1.add(existing);
                flag = true;
            }
        }

        // Equal entries are removed wherever they sit, so the new entry appears only once, at
        // index 0; this path skips trimming because removing a duplicate already made room.
        if(flag)
        {
            Iterator iterator3 = arraylist1.iterator();
            while (iterator3.hasNext()) { 
                HistoryEntry duplicate = (HistoryEntry)iterator3.next();
                remove(duplicate, true);
            }
            insert(entry, 0);
        } else
        {
            // keep at most ten entries
            for(int k = getCount(); k >= 10; k = getCount())
                remove(getEntry(k - 1), true);

            insert(entry, 0);
        }
    }

    public void scheduleRefresh()
    {
        // The flag merges repeated calls into one deferred removeInvalid; it is cleared only after
        // that pass runs.
        if(!scheduled)
        {
            scheduled = true;
            runLater(() ->
            {
                removeInvalid();
                scheduled = false;
            }
);
        }
    }

    protected void removeInvalid()
    {
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = new ArrayList();
        for(Iterator iterator = getEntries().iterator(); iterator.hasNext();)
        {
            HistoryEntry entry = (HistoryEntry)iterator.next();
            // The first occurrence of each entry is kept and later equal ones are dropped, along
            // with deleted or invalid entries; the cursor is reset only if something was removed.
            if(entry.isDeleted() || entry.isInvalid() || arraylist1.contains(entry))
                arraylist.add(entry);
            else
                arraylist1.add(entry);
        }

        if(!arraylist.isEmpty())
        {
            Iterator iterator2 = arraylist.iterator();
            while (iterator2.hasNext()) { 
                HistoryEntry stale = (HistoryEntry)iterator2.next();
                remove(stale, true);
            }
            cursor = -1;
        }
    }

    @Override
    public void stepForward()
    {
        if(getCount() == 0)
            return;
        // Leaving the head state first calls recordCurrent on the owner and puts the cursor at 0,
        // so the first step activates index 1; with three entries the cursor moves 0→1→2 and then
        // stays at 2.
        if(cursor == -1)
        {
            getOwner().recordCurrent();
            cursor = 0;
        }
        int i = cursor + 1;
        if(i < 0 || i >= getCount())
        {
            return;
        } else
        {
            activate(getEntry(i));
            cursor = i;
            return;
        }
    }

    @Override
    public void stepBack()
    {
        // stepBack does nothing at the head or at index 0; from cursor 2 it activates index 1.
        if(getCount() == 0 || cursor <= 0)
            return;
        int i = cursor - 1;
        if(i < 0 || i >= getCount())
        {
            return;
        } else
        {
            activate(getEntry(i));
            cursor = i;
            return;
        }
    }

    private void activate(HistoryEntry entry)
    {
        // While selecting is true, any insertItem call made during clear or restore takes the
        // in-place replacement path.
        selecting = true;
        TrackItem trackitem = entry.getTrackItem();
        trackitem.getSelection().clear();
        trackitem.restore(entry);
        selecting = false;
    }

    public NavigationHost getOwner()
    {
        // This calls super.getHost rather than getHost, because getHost is overridden below to
        // call this method and would recurse.
        return (NavigationHost)super.getHost();
    }

    @Override
    public ModelRef getHost()
    {
        return getOwner();
    }

    private boolean selecting;
    /**
     * -1 means not navigating; otherwise it holds the index of the last activated entry.
     */
    private int cursor;
    private boolean scheduled;

}
