/*
 * Holds the files last reported as chosen, an empty list until then. onFilesChosen asserts it runs
 * on the event dispatch thread and stores an unmodifiable copy, so later changes to the native
 * side's list don't reach it.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.FileDialog;

import java.io.File;
import java.util.List;

/** The Win32 file dialog; the native side hands it the chosen files through OpenFilesTask. */
class Win32FileDialog implements FileDialog {
   private final Win32Display display;
   private List<File> chosenFiles = List.of();

   Win32FileDialog(Win32Display display) {
      this.display = display;
   }

   void onFilesChosen(List<File> files) {
      assert display.isEventDispatchThread();
      chosenFiles = List.copyOf(files);
   }
}
