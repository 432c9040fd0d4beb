/*
 * Half-open int range with overlap and union tests.
 */
package com.drarovan.base.geom;

/**
 * The ints from start (included) to end (excluded).
 */
public record IntRange(int start, int end) {
   public int getStart() {
      return start;
   }

   public int getEnd() {
      return end;
   }

   /** Whether the two ranges share an int. */
   public boolean overlaps(IntRange other) {
      // Strict comparisons, so [0,5) and [5,8) touch but do not overlap.
      return start < other.end && other.start < end;
   }

   /** The smallest range holding both. */
   public IntRange union(IntRange other) {
      // Covers any gap between them: [0,2) and [5,8) give [0,8).
      return new IntRange(Math.min(start, other.start), Math.max(end, other.end));
   }
}
