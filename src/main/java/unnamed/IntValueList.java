/*
 * An unboxed int list contract, which IntValueArrayList implements.
 */
package unnamed;

/**
 * A growable list of ints.
 */
public interface IntValueList {
   void add( int value );

   int get( int index );

   int size();

   boolean isEmpty();

   boolean contains( int value );

   void clear();
}
