/*
 * Runnable that puts text on the clipboard: it turns CRLF line endings into LF, stores the result
 * as a text/plain entry, and submits the non-local content.
 */
package com.drarovan.win32_windowing_system;

class TextClipboardTask implements Runnable {

    final String text;
    final Win32Display display;

    TextClipboardTask(Win32Display display, String text) {
        this.text = text;
        this.display = display;
    }

    @Override
    public void run() {
        var content = new ClipboardContent(display, false);
        content.addEntry("text/plain", text.replace("\r\n", "\n"));
        display.getClipboardProcessor().submit(content);
    }
}
