/*
 * Holds no state; calling create is the only way to get an instance.
 */
package unnamed;

/**
 * The index part of a generated document (see BaseDocument), made by its createIndex method.
 */
public final class IndexInfo
{
    public static IndexInfo create()
    {
        return new IndexInfo();
    }

    private IndexInfo()
    {
    }
}
