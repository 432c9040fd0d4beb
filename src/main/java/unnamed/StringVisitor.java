/*
 * StringIdProvider.forEachString takes it; visit receives each id with its string.
 */
package unnamed;

/**
 * Visits the strings of a {@link StringIdProvider} with their ids.
 */
public interface StringVisitor {
   void visit( int id, String s );
}
