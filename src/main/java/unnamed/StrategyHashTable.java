/*
 * A set of chained buckets in which the HashStrategy alone decides hashing and equality, so
 * members' own equals and hashCode are not used. add grows the bucket array by doubling and
 * rehashes every member; iteration works on a snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set whose members are hashed and compared by a HashStrategy, with chained buckets.
 */
public class StrategyHashTable
{
    private final HashStrategy strategy;
    private List<Object>[] buckets;
    private int size;

    public StrategyHashTable(final int capacity, final HashStrategy strategy)
    {
        this.strategy = strategy;
        // At least one bucket, so floorMod never divides by zero, even for capacity 0.
        this.buckets = newBuckets(Math.max(capacity, 1));
    }

    @SuppressWarnings("unchecked")
    private static List<Object>[] newBuckets(final int count)
    {
        return new List[count];
    }

    private List<Object> bucket(final Object object, final boolean create)
    {
        // floorMod keeps negative hashes in range: hash -3 with 8 buckets gives 5. Lookups pass
        // create false, so they never allocate a bucket.
        final int index = Math.floorMod(strategy.hash(object), buckets.length);
        if (buckets[index] == null && create)
            buckets[index] = new ArrayList<>(2);
        return buckets[index];
    }

    public boolean contains(final Object object)
    {
        final List<Object> bucket = bucket(object, false);
        if (bucket != null)
            for (Object member : bucket)
                if (strategy.isEqual(member, object))
                    return true;
        return false;
    }

    /**
     * Returns false if an equal member is already there.
     */
    public boolean add(final Object object)
    {
        // Members the strategy finds equal are refused before any resize happens.
        if (contains(object))
            return false;
        // Grows at an average of two members per bucket: with 4 buckets, adding the ninth member
        // doubles the array to 8 and rehashes all eight members before inserting.
        if (size >= buckets.length * 2)
        {
            final List<Object>[] old = buckets;
            buckets = newBuckets(old.length * 2);
            for (List<Object> bucket : old)
                if (bucket != null)
                    for (Object member : bucket)
                        bucket(member, true).add(member);
        }
        bucket(object, true).add(object);
        size++;
        return true;
    }

    /**
     * Returns whether the member was there.
     */
    public boolean remove(final Object object)
    {
        final List<Object> bucket = bucket(object, false);
        if (bucket != null)
            for (Iterator<Object> iterator = bucket.iterator(); iterator.hasNext();)
                if (strategy.isEqual(iterator.next(), object))
                {
                    // Removes only the first equal member; an emptied bucket list stays allocated.
                    iterator.remove();
                    size--;
                    return true;
                }
        return false;
    }

    public int size()
    {
        return size;
    }

    public boolean isEmpty()
    {
        return size == 0;
    }

    public void clear()
    {
        // Keeps the current bucket count rather than shrinking back.
        buckets = newBuckets(buckets.length);
        size = 0;
    }

    /**
     * Iterates over a copy, so the table may change meanwhile.
     */
    public Iterator iterator()
    {
        final List<Object> members = new ArrayList<>(size);
        for (List<Object> bucket : buckets)
            if (bucket != null)
                members.addAll(bucket);
        return members.iterator();
    }
}
