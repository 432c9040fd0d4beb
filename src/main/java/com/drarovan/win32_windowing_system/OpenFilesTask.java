/*
 * Runnable that turns the chosen path strings into File objects in their given order and hands the
 * whole list to the dialog's onFilesChosen callback.
 */
package com.drarovan.win32_windowing_system;

import java.io.File;
import java.util.ArrayList;

class OpenFilesTask implements Runnable {

    final String[] paths;

    final Win32FileDialog dialog;

    OpenFilesTask(Win32FileDialog dialog, String[] paths) {
        this.paths = paths;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        var files = new ArrayList<File>(paths.length);
        for (var path : paths)
            files.add(new File(path));
        dialog.onFilesChosen(files);
    }
}
