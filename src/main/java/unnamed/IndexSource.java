/*
 * A single read of an int index, and nothing else.
 */
package unnamed;

/**
 * Something with an index.
 */
public interface IndexSource {
   int getIndex();
}
