package com.drarovan.windowing_system;

/**
 * Callbacks for a file dialog's life; handling the open is optional, handling the close is
 * required.
 */
public interface FileDialogListener {

    default void onFileDialogOpened(FileDialog fileDialog) {
    }

    void fileDialogClosed(FileDialog fileDialog);
}
