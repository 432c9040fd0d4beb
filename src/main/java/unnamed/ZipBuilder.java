/*
 * Gathers file entries under chosen names and writes them into one zip file. addEntry expands
 * folders into their files. writeTo streams each file's content into the archive in the order the
 * entries were added.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects files under names and writes them into one zip file.
 */
public final class ZipBuilder
{
   private record Entry(FileEntry file, String name) {}

   private final List<Entry> entries = new ArrayList<>();

   /**
    * Adds a file under the given name. A folder adds the files below it, under the name followed
    * by their relative paths, when recursive is set; otherwise it adds nothing.
    */
   public void addEntry(final FileEntry file, final String name, final boolean recursive)
   {
      if (file.isDirectory()) {
         if (recursive) {
            // Child names join with "/", so folder docs holding a.txt is stored as docs/a.txt; an
            // empty folder contributes no entry.
            for (final FileEntry child : file.listFiles())
               addEntry(child, name + "/" + child.getName(), true);
         }
      }
      else {
         entries.add(new Entry(file, name));
      }
   }

   /**
    * Counts files only, since folders are never stored as entries.
    */
   public int getEntryCount()
   {
      return entries.size();
   }

   public void writeTo(final File zipFile) throws IOException
   {
      // try-with-resources closes the archive even when a copy fails; a duplicate entry name makes
      // putNextEntry throw ZipException.
      try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
         for (final Entry entry : entries) {
            out.putNextEntry(new ZipEntry(entry.name()));
            try (InputStream in = entry.file().openInputStream()) {
               in.transferTo(out);
            }
            out.closeEntry();
         }
      }
   }
}
