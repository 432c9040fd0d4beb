/*
 * Compares files by their lastModified times for use as a Comparator, the larger time ordering
 * first.
 */
package com.drarovan.flt.app;

import java.io.File;
import java.util.Comparator;
import java.util.Objects;

class FileModifiedComparator implements Comparator<File> {
  FileModifiedComparator(StudioApp app) {
    Objects.requireNonNull(app);
  }

  // newest files first
  public int compareModified(File file1, File file2) {
    long modified1 = file1.lastModified();
    long modified2 = file2.lastModified();
    // Example: 2000 against 1000 gives -1 and equal times give 0; a missing file, whose time is 0,
    // sorts after files with positive times.
    if (modified1 > modified2) {
      return -1;
    }
    if (modified1 == modified2) {
      return 0;
    }
    return 1;
  }


  @Override
  public int compare(File file1, File file2) {
    return compareModified(file1, file2);
  }
}
