package unnamed;

import java.util.List;

/**
 * A window of consecutive items of a list, starting at index start.
 */
final class ItemChunk {
   ItemChunk( List items, int start ) {
      this.items = items;
      this.start = start;
   }

   final List items;
   final int start;
}
