/*
 * Records touched list indices and returns them as an iterator or an int stream.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Collects the indices of a list that were read, so a reload can keep them.
 */
public interface Sink {
   void touch( int index );

   void addAll( List indices );

   void clear();

   Iterator indexIterator();

   IntStream indexStream();
}
