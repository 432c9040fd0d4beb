/*
 * A two-way string-id dictionary with prefix lookup; findId leaves it unchanged, getOrAddId may
 * grow it, and both signal absence or failure with -1. forEachString walks every entry through a
 * StringVisitor.
 */
package unnamed;

import java.util.List;

/**
 * Gives each string a dense id and the strings back by id; looks strings up by prefix.
 */
public interface StringIdProvider {
   /** The id of s, or -1 when s has none. */
   int findId( String s );

   /** The id of s, giving it the next free id when it has none; -1 when it could not be stored. */
   int getOrAddId( String s );

   String getString( int id );

   /** The ids of the strings that start with s. */
   LookupEntry lookupEntry( String s );

   /** The entries of the words in list that match any string; null when none does. */
   LookupResult lookupAll( List list );

   void forEachString( StringVisitor visitor );

   void rebuildIndex();
}
