/*
 * Runnable that wraps every given file path into one non-local ClipboardContent and submits it, as
 * a single payload, to the display's clipboard processor.
 */
package com.drarovan.win32_windowing_system;

class FilePathsClipboardTask implements Runnable {

    final String[] files;
    final Win32Display display;

    FilePathsClipboardTask(Win32Display display, final String[] files) {
        this.files = files;
        this.display = display;
    }

    @Override
    public void run() {
        var content = new ClipboardContent(display, false);
        for (var file : this.files) {
            content.addFile(file);
        }
        display.getClipboardProcessor().submit(content);
    }
}
