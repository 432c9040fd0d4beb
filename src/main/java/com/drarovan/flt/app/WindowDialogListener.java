/*
 * Suspends the app's input while a file dialog is open and resumes it when the dialog closes.
 */
package com.drarovan.flt.app;

import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.FileDialogListener;

import java.util.Objects;

class WindowDialogListener implements FileDialogListener {
	final StudioApp app;

	WindowDialogListener(StudioApp app) {
		this.app = Objects.requireNonNull(app);
	}

	@Override
	public void onFileDialogOpened(FileDialog dialog) {
		app.suspendInput();
	}

	@Override
	public void fileDialogClosed(FileDialog dialog) {
		app.resumeInput();
	}
}
