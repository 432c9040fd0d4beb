/*
 * Adds a host-name level between the root and the directory tree. The root lists one child named
 * after the machine's host name, and that child lists the test data directory at the path the
 * subclass gives.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.platform.Platform;

import java.io.IOException;
import java.util.Collection;

import unnamed.FileEntry;
import unnamed.FloatAppTestsModule;

public abstract class DrarovanStudioLocallyInstalledFileTest extends DrarovanStudioFileTest {
	private String mHostName;

	@Override
	public String getTestName() {
		// The host-name node has no file, so it is named after the host.
		if (mHostName != null && getFile() == null)
			return mHostName;
		return super.getTestName();
	}

	@Override
	protected void listTopLevelNodes(final Collection p_detachedChildren) throws IOException {
		if (mHostName == null) {
			assert FloatAppTestsModule.verify(getFile() == null);
			final var child = (DrarovanStudioLocallyInstalledFileTest) createChild();
			child.mHostName = Platform.getHostName();
			// A null or empty host name fails the listing, because the node would have no name.
			if (child.mHostName == null || child.mHostName.isEmpty())
				fail("Cannot determine host name");
			p_detachedChildren.add(child);
		} else {
			super.listTopLevelNodes(p_detachedChildren);
		}
	}

	@Override
	protected final FileEntry getTopLevelDirectory() {
		return getTestDataDirectory(getTopLevelTestDataDirectoryPath());
	}

	protected abstract String getTopLevelTestDataDirectoryPath();
}
