/*
 * Assigns dense integer ids to strings and persists them by appending each new string to a file.
 * In the constructor the file is replayed, so each string's id is its position in the strings
 * list. In case-insensitive mode only lower-case forms are stored. Lookups use a sorted
 * permutation of ids once more than 256 strings exist, and linear scans otherwise or for strings
 * added after the index was built. Strings containing any non-letter-or-digit character are also
 * kept in parallel lists so prefix lookup can match them through SearchMatcher. All state is
 * guarded by the strings list's monitor, and file appends also lock the File.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileStringIdProvider implements StringIdProvider {
   private boolean isAlphanumeric( char c ) {
      return Character.isLetterOrDigit(c);
   }

   /**
    * True as soon as one character is not a letter or digit, so "hi-hat" qualifies and "kick" or
    * "" do not.
    */
   private boolean hasNonAlphanumeric( String s ) {
      for(int i = 0; i < s.length(); ++i) {
         if (!this.isAlphanumeric(s.charAt(i))) {
            return true;
         }
      }

      return false;
   }

   /**
    * The file is null only for TemporaryStringIdProvider. The default string must be non-empty
    * because getOrAddId substitutes it for empty input. The comparator chosen here determines the
    * order buildIndex sorts into.
    */
   public FileStringIdProvider( File file, boolean caseSensitive, String defaultString, boolean buildIndex ) {
      assert BaseSearchCoreChecks.checkAlternate(this instanceof TemporaryStringIdProvider ? file == null : file != null);
      assert BaseSearchCoreChecks.checkAlternate(defaultString != null);
      assert BaseSearchCoreChecks.checkAlternate(!defaultString.isEmpty());

      this.file = file;
      this.caseSensitive = caseSensitive;
      this.defaultString = defaultString;
      if (caseSensitive) {
         this.strategy = new CaseSensitiveIndexComparator(this);
      } else {
         this.strategy = new CaseInsensitiveIndexComparator(this);
      }

      if (this.file != null) {
         try {
            com.drarovan.base.io.DataInputReader input = com.drarovan.base.io.DataInputReader.create(new BufferedInputStream(new FileInputStream(file)));

            try {
               // reads until the end of the file ends the loop
               while(true) {
                  String s = input.readString();
                  // A mixed-case entry in a case-insensitive file is treated as corrupt, which
                  // sends control to the delete-and-reset path below.
                  if (!caseSensitive && !s.toLowerCase().equals(s)) {
                     throw new IOException("String is not lower case");
                  }

                  this.strings.add(s);
                  if (this.hasNonAlphanumeric(s)) {
                     this.indexedStrings.add(s);
                     this.indexMap.add(this.strings.size() - 1);
                  }
               }
            } catch (EOFException e) {
               input.close();
            } catch (Throwable e) {
               input.close();
               throw e;
            }
         } catch (IOException e) {
            // A missing or unreadable file, including FileNotFoundException from opening it,
            // leaves the provider empty. The file is removed so later appends start it afresh.
            // Partially read strings are discarded so ids stay aligned with the file.
            this.file.delete();
            this.strings.clear();
            this.indexedStrings.clear();
            this.indexMap.clear();
         }

         // Nothing is built for 256 or fewer strings; see maybeBuildIndex.
         if (buildIndex) {
            this.rebuildIndex();
         }
      }

      assert BaseSearchCoreChecks.checkAlternate(this.verifyInvariants());
   }

   public FileStringIdProvider( File file, boolean caseSensitive, boolean buildIndex ) {
      this(file, caseSensitive, "Unknown", buildIndex);
   }

   @Override
   public int findId( String s ) {
      assert BaseSearchCoreChecks.checkAlternate(s != null);

      int result = -1;
      String key = this.caseSensitive ? s : s.toLowerCase();
      synchronized(this.strings) {
         if (this.sortedIndex != null) {
            assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null);

            int position = this.searchIndex(key);
            if (position < 0) {
               // strings added after the index was built are not sorted
               for(int i = this.sortedIndex.length; i < this.strings.size(); ++i) {
                  if (((String)this.strings.get(i)).equals(key)) {
                     result = i;
                     break;
                  }
               }
            } else {
               assert BaseSearchCoreChecks.checkAlternate(position >= 0 && position < this.sortedIndex.length);

               int id = this.sortedIndex[position];
               assert BaseSearchCoreChecks.checkAlternate(((String)this.strings.get(id)).equals(key));

               result = id;
            }
         } else {
            int index = this.strings.indexOf(key);
            if (index >= 0) {
               assert BaseSearchCoreChecks.checkAlternate(((String)this.strings.get(index)).equals(key));

               result = index;
            }
         }
      }

      assert BaseSearchCoreChecks.checkAlternate(result != -1 ? this.caseSensitive ? ((String)this.strings.get(result)).equals(s) : ((String)this.strings.get(result)).equalsIgnoreCase(s) : true);

      return result;
   }

   @Override
   public int getOrAddId( String s ) {
      assert BaseSearchCoreChecks.checkAlternate(s != null);

      if (s.isEmpty()) {
         s = this.defaultString;
      }

      int id;
      synchronized(this.strings) {
         id = this.findId(s);
         if (id == -1) {
            String key = this.caseSensitive ? s : s.toLowerCase();
            assert BaseSearchCoreChecks.checkAlternate(this.strings.indexOf(key) < 0);

            id = this.strings.size();
            if (this.file != null) {
               // The file is written while the strings lock is held and before the string is
               // added, so appends follow id order and a failed append adds nothing.
               synchronized(this.file) {
                  try {
                     File parentFile = this.file.getParentFile();
                     assert BaseSearchCoreChecks.checkAlternate(parentFile != null);

                     if (parentFile != null) {
                        // Missing directories are created so the first append to a new location
                        // can succeed.
                        parentFile.mkdirs();
                     }

                     // The file is opened in append mode, and the buffer is sized to twice the
                     // string length with a minimum of 2.
                     com.drarovan.base.io.DataOutputWriter writer = com.drarovan.base.io.DataOutputWriter.create(new BufferedOutputStream(new FileOutputStream(this.file, true), Math.max(s.length() * 2, 2)));

                     try {
                        assert BaseSearchCoreChecks.checkAlternate(!this.caseSensitive ? key.toLowerCase().equals(key) : true);

                        writer.writeString(key);
                     } finally {
                        writer.close();
                     }
                  } catch (IOException e) {
                     BaseSearchCoreChecks.logger.error("Error appending to string id provider file", e);
                     return -1;
                  }
               }
            }

            // The stored form is the key, so case-insensitive providers hold only lower-case
            // strings.
            this.strings.add(key);
            // The new id is beyond sortedIndex, so until the next rebuild it is reached only
            // through the tail scans.
            if (this.hasNonAlphanumeric(s)) {
               this.indexedStrings.add(s);
               this.indexMap.add(id);
            }

            assert BaseSearchCoreChecks.checkAlternate(this.verifyEntry(id));
         }

         assert BaseSearchCoreChecks.checkAlternate(((String)this.strings.get(id)).equals(s));
      }

      assert BaseSearchCoreChecks.checkAlternate(this.findId(s) == id);

      return id;
   }

   @Override
   public String getString( int id ) {
      assert BaseSearchCoreChecks.checkAlternate(id >= 0);

      if (id < 0) {
         assert BaseSearchCoreChecks.checkAlternate(false);
         return "Invalid";
      }

      synchronized(this.strings) {
         if (id < this.strings.size()) {
            return (String)this.strings.get(id);
         }

         assert BaseSearchCoreChecks.checkAlternate(false);
         return "Invalid";
      }
   }

   @Override
   public LookupEntry lookupEntry( String s ) {
      return LookupEntry.create(this, s, this.prefixMatches(s));
   }

   @Override
   public LookupResult lookupAll( List list ) {
      assert BaseSearchCoreChecks.checkAlternate(list != null);

      if (list.isEmpty()) {
         return null;
      }

      if (list.size() == 1) {
         String s = (String)list.get(0);
         assert BaseSearchCoreChecks.checkAlternate(s.toLowerCase().equals(s));

         LookupEntry entry = this.lookupEntry(s);
         if (entry.isEmpty()) {
            return null;
         }

         return new SingleLookupResult(this, entry, 0);
      }

      List entries = new ArrayList(list.size());
      IntValueList positions = new IntValueArrayList(list.size());

      for(int i = 0; i < list.size(); ++i) {
         String s = (String)list.get(i);
         assert BaseSearchCoreChecks.checkAlternate(s.toLowerCase().equals(s));

         LookupEntry entry = this.lookupEntry(s);
         if (!entry.isEmpty()) {
            entries.add(entry);
            positions.add(i);
         }
      }

      if (entries.isEmpty()) {
         return null;
      }

      if (entries.size() == 1) {
         return new SingleLookupResult(this, (LookupEntry)entries.get(0), positions.get(0));
      }

      return new MultiLookupResult(this, entries, positions);
   }

   /**
    * Collects ids in three passes: the contiguous run in the sorted index, the unsorted tail, then
    * strings with non-alphanumeric characters that SearchMatcher accepts. Ids found by an earlier
    * pass are not added twice. Candidates are lower-cased in case-sensitive mode so the prefix
    * test ignores case.
    */
   private IntValueList prefixMatches( String s ) {
      String prefix = s.toLowerCase();
      IntValueList matches = new IntValueArrayList();
      synchronized(this.strings) {
         if (this.sortedIndex != null) {
            int start = this.searchIndex(s);
            if (start < 0) {
               // Turns an encoded miss into its insertion point, so -4 becomes 3.
               start = -start - 1;
            }

            // In case-sensitive mode a lower-case prefix sorts after the case variants of itself
            // ("sample" after "Sample"), so the scan starts at the first entry the prefix starts.
            while (this.caseSensitive && start > 0 && ((String)this.strings.get(this.sortedIndex[start - 1])).toLowerCase().startsWith(prefix)) {
               --start;
            }

            assert BaseSearchCoreChecks.checkAlternate(start >= 0 && start <= this.sortedIndex.length);

            for(int i = start; i < this.sortedIndex.length; ++i) {
               int id = this.sortedIndex[i];
               String candidate = (String)this.strings.get(id);
               if (this.caseSensitive) {
                  candidate = candidate.toLowerCase();
               }

               // Matches in sorted order are contiguous, so the first non-match ends the pass.
               if (!candidate.startsWith(prefix)) {
                  break;
               }

               assert BaseSearchCoreChecks.checkAlternate(id < this.sortedIndex.length);

               matches.add(id);
            }
         }

         // strings added after the index was built are not sorted
         for(int i = this.sortedIndex != null ? this.sortedIndex.length : 0; i < this.strings.size(); ++i) {
            String candidate = (String)this.strings.get(i);
            if (this.caseSensitive) {
               candidate = candidate.toLowerCase();
            }

            if (candidate.startsWith(prefix)) {
               matches.add(i);
            }
         }

         // strings with non-alphanumeric characters may also match elsewhere than at the start
         for(int i = 0; i < this.indexedStrings.size(); ++i) {
            int id = this.indexMap.get(i);
            if (SearchMatcher.matches(prefix, (String)this.indexedStrings.get(i)) && !matches.contains(id)) {
               matches.add(id);
            }
         }
      }

      return matches;
   }

   @Override
   public void forEachString( StringVisitor visitor ) {
      synchronized(this.strings) {
         int i = 0;
         for (String s : (List<String>)this.strings) {
            assert BaseSearchCoreChecks.checkAlternate(this.getString(i).equals(s));

            visitor.visit(i, s);
            ++i;
         }
      }
   }

   @Override
   public void rebuildIndex() {
      this.maybeBuildIndex();
   }

   /**
    * Builds only above 256 strings and only when the index is missing or shorter than the list.
    * For example, 257 strings trigger the first build; a 257-entry index with 300 strings triggers
    * a rebuild.
    */
   private void maybeBuildIndex() {
      synchronized(this.strings) {
         int size = this.strings.size();
         if (size > 256 && (this.sortedIndex == null || this.sortedIndex.length < size)) {
            this.buildIndex();
            assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null);
         }
      }
   }

   /**
    * Must be called with the strings lock held. Fills an identity permutation and sorts it with
    * the comparator, so sortedIndex[i] becomes the id of the i-th smallest string.
    */
   private void buildIndex() {
      int size = this.strings.size();
      assert BaseSearchCoreChecks.checkAlternate(size != 0);
      assert BaseSearchCoreChecks.checkAlternate(size > 256);

      if (this.sortedIndex == null || this.sortedIndex.length < size) {
         this.sortedIndex = new int[size];

         for(int i = 0; i < size; ++i) {
            this.sortedIndex[i] = i;
         }
      }

      assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null);
      assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex.length >= size);

      IntArraySorter.sort(this.sortedIndex, this.strategy);

      assert BaseSearchCoreChecks.checkAlternate(this.verifyInvariants());
   }

   /**
    * Uses the search whose ordering matches the sort. The result is a position in sortedIndex, or
    * -(insertionPoint + 1) on a miss.
    */
   private int searchIndex( String s ) {
      assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null);

      if (this.caseSensitive) {
         return this.binarySearchIgnoreCase(0, this.sortedIndex.length, s);
      }

      return this.binarySearchLower(0, this.sortedIndex.length, s.toLowerCase());
   }

   /**
    * Ordinary binary search over lower-case keys; the unsigned shift keeps (low + high) from going
    * negative. Example: sorted "bass","kick","snare" and key "hat" give mid 1 ("kick" > "hat", so
    * high = 0), then mid 0 ("bass" < "hat", so low = 1), and the method returns -2.
    */
   private int binarySearchLower( int from, int to, String key ) {
      assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null);
      assert BaseSearchCoreChecks.checkAlternate(!this.caseSensitive);
      assert BaseSearchCoreChecks.checkAlternate(key.toLowerCase().equals(key));

      int low = from;
      int high = to - 1;
      int[] sorted = this.sortedIndex;
      List list = this.strings;

      while(low <= high) {
         int mid = (low + high) >>> 1;
         int comparison = ((String)list.get(sorted[mid])).compareTo(key);
         if (comparison < 0) {
            low = mid + 1;
            continue;
         }

         if (comparison <= 0) {
            return mid;
         }

         high = mid - 1;
      }

      return -(low + 1);
   }

   /**
    * The ordering ignores case first and breaks ties by exact compareTo, as compareStrings does,
    * so "Kick" sorts just before "kick".
    */
   private int binarySearchIgnoreCase( int from, int to, String key ) {
      assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null);
      assert BaseSearchCoreChecks.checkAlternate(this.caseSensitive);

      int low = from;
      int high = to - 1;
      int[] sorted = this.sortedIndex;
      List list = this.strings;

      while(low <= high) {
         int mid = (low + high) >>> 1;
         String candidate = (String)list.get(sorted[mid]);
         int comparison = candidate.compareToIgnoreCase(key);
         if (comparison == 0) {
            comparison = candidate.compareTo(key);
         }

         if (comparison < 0) {
            low = mid + 1;
            continue;
         }

         if (comparison <= 0) {
            return mid;
         }

         high = mid - 1;
      }

      return -(low + 1);
   }

   /**
    * Returns true so it can sit inside assert. Its checks, and those of the other verify methods,
    * run only when assertions are enabled.
    */
   private boolean verifyInvariants() {
      assert BaseSearchCoreChecks.checkAlternate(this instanceof TemporaryStringIdProvider ? this.file == null : this.file != null);

      synchronized(this.strings) {
         assert BaseSearchCoreChecks.checkAlternate(this.strings != null);
         assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex != null ? this.sortedIndex.length >= 256 : true);
         assert BaseSearchCoreChecks.checkAlternate(this.verifySortedOrder());
         assert BaseSearchCoreChecks.checkAlternate(this.indexedStrings.size() == this.indexMap.size());
         assert BaseSearchCoreChecks.checkAlternate(this.verifyLookupTable());
         assert BaseSearchCoreChecks.checkAlternate(this.verifyLowerCase());
      }

      return true;
   }

   /**
    * A freshly added id must lie beyond the sorted index. If the string has non-alphanumeric
    * characters, the id must also be the last entry in indexMap.
    */
   private boolean verifyEntry( int id ) {
      String s = (String)this.strings.get(id);
      assert BaseSearchCoreChecks.checkAlternate(this.caseSensitive || s.toLowerCase().equals(s));
      assert BaseSearchCoreChecks.checkAlternate(this.sortedIndex == null || id >= this.sortedIndex.length);
      assert BaseSearchCoreChecks.checkAlternate(this.indexedStrings.size() == this.indexMap.size());
      assert BaseSearchCoreChecks.checkAlternate(!this.hasNonAlphanumeric(s) || !this.indexMap.isEmpty() && this.indexMap.get(this.indexMap.size() - 1) == id);

      return true;
   }

   /**
    * Each extra-index entry must resolve through findId to the id recorded beside it.
    */
   private boolean verifyLookupTable() {
      for(int i = 0; i < this.indexedStrings.size(); ++i) {
         String s = (String)this.indexedStrings.get(i);
         assert BaseSearchCoreChecks.checkAlternate(this.hasNonAlphanumeric(s));

         int id = this.indexMap.get(i);
         assert BaseSearchCoreChecks.checkAlternate(id == this.findId(s));
      }

      return true;
   }

   private boolean verifyLowerCase() {
      if (!this.caseSensitive) {
         for(int i = 0; i < this.strings.size(); ++i) {
            String s = (String)this.strings.get(i);
            assert BaseSearchCoreChecks.checkAlternate(s.toLowerCase().equals(s));
         }
      }

      return true;
   }

   /**
    * Requires strictly increasing order, so equal strings cannot both appear in the index.
    */
   private boolean verifySortedOrder() {
      if (this.sortedIndex != null) {
         String previous = null;

         for(int i = 0; i < this.sortedIndex.length; ++i) {
            int id = this.sortedIndex[i];
            String current = (String)this.strings.get(id);
            if (previous != null) {
               if (this.caseSensitive) {
                  assert BaseSearchCoreChecks.checkAlternate(compareStrings(previous, current) < 0);
               } else {
                  assert BaseSearchCoreChecks.checkAlternate(previous.compareTo(current) < 0);
               }
            }

            previous = current;
         }
      }

      return true;
   }

   private static int compareStrings( String first, String second ) {
      int result = first.compareToIgnoreCase(second);
      if (result == 0) {
         result = first.compareTo(second);
      }

      return result;
   }

   @Override
   public String toString() {
      // Gives the file path, or a fixed name when there is no file.
      return this.file == null ? "TemporaryStringIdProvider" : this.file.getPath();
   }

   /**
    * Position equals id. This list's monitor guards every field below.
    */
   final List strings = new ArrayList();
   /**
    * indexedStrings and indexMap are parallel: indexedStrings.get(i) has id indexMap.get(i).
    */
   private final List indexedStrings = new ArrayList();
   private final IntValueList indexMap = new IntValueArrayList();
   /**
    * Null until the first build. It may cover fewer entries than strings; ids from its length
    * upward are the unsorted tail.
    */
   private int[] sortedIndex;
   private final IndexComparator strategy;
   private final boolean caseSensitive;
   private final File file;
   private final String defaultString;
}
