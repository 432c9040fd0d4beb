/*
 * IntArraySorter keeps first before second when this returns zero or less.
 */
package unnamed;

/**
 * Orders ids by what they stand for.
 */
public interface IndexComparator {
   int compare( int first, int second );
}
