/*
 * Finds the top-level directory at "test-data/" plus the subclass path and checks that it is a
 * directory.
 */
package com.drarovan.flt.app.testing.tests;

import unnamed.FileEntry;

public abstract class DrarovanStudioTestDataFileTest extends DrarovanStudioFileTest {
	@Override
	protected final FileEntry getTopLevelDirectory() {
		final var dir = getTestDataDirectory("test-data/" + getTopLevelDirectoryPath());
		check(dir).isDirectory();
		return dir;
	}

	protected abstract String getTopLevelDirectoryPath();
}
