/*
 * Scans entries and keeps a bounded, sorted buffer of the best `capacity` entries, while also
 * counting, for each sort key, how entries compare against it. setup must run before any entry is
 * visited, so that the per-key miss counters and index collectors exist. Each visited entry is
 * compared with every key, stored with its sequence number, and the buffer is sorted and cut back
 * to capacity whenever it reaches threshold. finish does a last flush, so getCache then returns at
 * most capacity sorted entries.
 */
package unnamed;

class HistogramScanner extends EntryVisitor
{

    HistogramScanner(ScanOwner parent, SortContext context, int size)
    {
        super(parent);
        assert DebugChecks.checkMajor3(size > 0);
        capacity = size;
        // twice the capacity, clamped so the doubling cannot overflow
        threshold = size <= 0x3ffffffb ? size * 2 : 0x7ffffff7;
        // The second argument is threshold capped at 0x1000; for example, size 100 gives 200 and
        // size 5000 gives 0x1000.
        this.cache = new SortableEntryBuffer(context, Math.min(threshold, 0x1000));
    }

    /**
     * Asserts that nothing has been processed yet; each key gets a zeroed miss counter and an
     * empty list for the sequence numbers of entries that compare equal to it.
     */
    void setup(SortKey[] keys)
    {
        assert DebugChecks.checkMajor3(count == 0);
        counters = keys;
        misses = new int[keys.length];
        collectors = new IndexList[keys.length];
        for(int i = 0; i < keys.length; i++)
            collectors[i] = new IndexArrayList(4);
    }

    @Override
    protected VisitResult processItem(int index)
    {
        ScanEntry entry = current();
        String s = entry.getFile().getName();
        String s1 = NaturalOrder.lowerCaseFolded(s);
        String s2 = entry.getLabel();
        EntryKind kind = entry.getKind();
        long size = entry.getSize();
        if(counters != null)
        {
            for(int k = 0; k < counters.length; k++)
            {
                // A negative result counts a miss for key k, and zero records this entry's
                // sequence number, which is the same count passed to put below; positive results
                // are ignored.
                int result = cache.compareWith(s, s1, s2, index, kind, size, counters[k]);
                if(result < 0)
                    misses[k]++;
                else
                if(result == 0)
                    collectors[k].add(count);
            }

        }
        cache.put(count, s, s1, s2, index, kind, size);
        count++;
        // With size 100, the buffer grows to 200 entries, is sorted, and is truncated back to 100,
        // so it always holds between capacity and threshold entries between flushes.
        if(cache.size() >= threshold)
            flush();
        return VisitResult.CONTINUE;
    }

    int getMisses(int index)
    {
        return misses[index];
    }

    IndexList getCollector(int index)
    {
        return collectors[index];
    }

    @Override
    public void finish()
    {
        super.finish();
        // Flushing here sorts and truncates the buffer even when threshold was never reached.
        flush();
    }

    private void flush()
    {
        cache.sort();
        cache.truncate(capacity);
    }

    SortableEntryBuffer getCache()
    {
        return cache;
    }

    int getCount()
    {
        return count;
    }

    private final SortableEntryBuffer cache;
    private final int capacity;
    private final int threshold;
    /**
     * Number of entries processed so far, which also serves as the sequence number of the next
     * cached entry.
     */
    private int count;
    private SortKey counters[];
    private int misses[];
    private IndexList collectors[];
}
