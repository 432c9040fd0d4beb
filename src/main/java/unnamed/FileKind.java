/*
 * Keeps a global registry of file kinds, and finds a file's kind by matching the text after the
 * last dot in its name against each kind's primary names. Matching ignores case and follows
 * registration order. Detection looks only at names, never at content or whether the path exists,
 * so every detect, from and for overload ends in fromName. Subclasses supply the extensions and
 * may narrow which files and folders they accept.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A kind of file the program knows (projects, presets, clips, samples...). Kinds are registered
 * once; a file's kind is the first registered kind that has the file's extension among its
 * primary names.
 */
public abstract class FileKind {
   /**
    * CopyOnWriteArrayList lets kinds be registered while other threads iterate in fromName without
    * locking. Each loop sees a snapshot.
    */
   private static final List<FileKind> kinds = new CopyOnWriteArrayList<>();

   public static void register(final FileKind kind) {
      // Registering a kind twice adds it twice. When kinds share an extension, the one registered
      // first always wins.
      kinds.add(kind);
   }

   /** The kind of the file or folder, by its extension; null when no registered kind has it. */
   public static FileKind detect(final FileEntry file) {
      return fromName(file.getName());
   }

   /** The kind of a file by its name's extension; null when no registered kind has it. */
   public static FileKind fromName(final String name) {
      final int dot = name.lastIndexOf('.');
      // Examples: "readme" gives null, "a.tar.gz" gives "gz", ".hidden" gives "hidden", and
      // "name." gives "", which matches only an empty primary name.
      if (dot < 0)
         return null;
      final String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
      for (final FileKind kind : kinds) {
         for (final String primaryName : kind.getPrimaryNames()) {
            if (primaryName.equalsIgnoreCase(extension))
               return kind;
         }
      }
      return null;
   }

   public static FileKind fromFile(final java.io.File file) {
      return fromName(file.getName());
   }

   /** Same as fromFile. */
   public static FileKind detect(final java.io.File file) {
      return fromFile(file);
   }

   /** Same as fromFile. */
   public static FileKind detectFile(final java.io.File file) {
      return fromFile(file);
   }

   /** Same as fromFile. */
   public static FileKind forFile(final java.io.File file) {
      return fromFile(file);
   }

   /** The file extensions of this kind, without the dot. */
   public abstract String[] getPrimaryNames();

   /** Whether a plain file of this kind is one (false for kinds that are folders). */
   public boolean acceptsFile() {
      return true;
   }

   /** Whether the folder, which has this kind's extension, is one of this kind. */
   public boolean acceptsDirectory(final FileEntry directory) {
      return false;
   }

   /** The folders (below the user's documents) where files of this kind are kept; none by default. */
   public String[] getPathNames() {
      return new String[0];
   }

   /** The kind's name as the user sees it; by default its first extension. */
   public String getDisplayName() {
      // A kind with no primary names throws ArrayIndexOutOfBoundsException here.
      return getPrimaryNames()[0];
   }

   /** Adds the names the kind is known by: its extensions; kinds may add more. */
   protected void addNames(final List<String> names) {
      // Appends to the list, keeping its existing entries and any duplicates.
      names.addAll(List.of(getPrimaryNames()));
   }
}
