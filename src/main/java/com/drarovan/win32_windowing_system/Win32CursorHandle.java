/*
 * Callers write PNG bytes into the inherited buffer and then close it. close copies the bytes to a
 * temporary file that is deleted at JVM exit and works out the hot spot. It then queues the
 * registration on the native thread, so the cursor may not be registered yet when close returns.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.CursorImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Takes a cursor image's PNG bytes; when closed, writes them to a temporary file and registers the
 * file as the cursor with the id, its hot spot at the image's centre.
 */
final class Win32CursorHandle extends ByteArrayOutputStream {
   private final Win32Display display;
   private final int cursorId;
   private final CursorImage cursorImage;

   Win32CursorHandle(Win32Display display, int cursorId, CursorImage cursorImage) {
      this.display = display;
      this.cursorId = cursorId;
      this.cursorImage = cursorImage;
   }

   @Override
   public void close() throws IOException {
      final File file = File.createTempFile("cursor-" + cursorId + "-", ".png");
      file.deleteOnExit();
      // The whole buffer is written, so it must hold the complete PNG by the time close is called.
      Files.write(file.toPath(), toByteArray());
      // The casts truncate, so a 33 × 33 image puts the hot spot at (16, 16).
      final int hotSpotX = (int)(cursorImage.getWidth() / 2);
      final int hotSpotY = (int)(cursorImage.getHeight() / 2);
      display.asyncExecOnNativeThread(() -> display.registerMouseCursorStyle(cursorId, file.getAbsolutePath(), hotSpotX, hotSpotY));
   }
}
