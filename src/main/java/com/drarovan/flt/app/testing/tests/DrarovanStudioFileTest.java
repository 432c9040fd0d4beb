/*
 * Builds a test tree that mirrors a directory. The root node has no file and lists the top-level
 * directory. Directories become nodes that list their own entries, and files accepted by FileKind
 * detection become leaf tests, or nodes when hasChildTestsPerFile says so. Every child made by
 * createChild carries mFile, a slash-joined relative path and the mIsFileTestNode flag. These
 * three values decide the test name, whether children are listed per test method, and whether an
 * empty node is allowed. setup checks that a leaf's file exists and still qualifies for a test.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestNode;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.FloatAppTestsModule;

public abstract class DrarovanStudioFileTest extends DrarovanStudioIntegrationTest {
	private FileEntry mFile;

	@Override
	public String getTestName() {
		// A file node is named by getTestNodeNameForFile, a file test by getTestNameForFile, and
		// the root by the base name.
		if (mFile != null) {
			if (mIsFileTestNode) {
				return getTestNodeNameForFile(mFile);
			} else {
				return getTestNameForFile(mFile);
			}
		}
		return super.getTestName();
	}

	protected String getTestNameForFile(final FileEntry p_file) {
		return p_file.getDisplayName();
	}

	protected String getTestNodeNameForFile(final FileEntry p_file) {
		return p_file.getName();
	}

	/**
	 * The file must be non-null and valid; these asserts run only when Java assertions are
	 * enabled.
	 */
	protected String getTestName(final FileEntry p_perfectlyValidFile) {
		assert FloatAppTestsModule.verify(p_perfectlyValidFile != null);
		assert FloatAppTestsModule.verify(p_perfectlyValidFile.isValid());
		return p_perfectlyValidFile.getName();
	}

	@Override
	protected void setup() {
		super.setup();
		check(mFile).exists();
		// Checks again at run time that the file still qualifies for a test.
		check(shouldCreateTestForFile(mFile));
		final var fileKind = FileKind.detect(mFile);
		// Subclasses may return false to skip the known-type check.
		if (mustKnowFileType()) {
			check("file type known", fileKind).isNotNull();
		}
	}

	protected boolean mustKnowFileType() {
		return true;
	}

	@Override
	protected final boolean hasChildrenPerTestMethod() {
		// The root and file nodes list children; plain file tests do not.
		return mFile == null || mIsFileTestNode;
	}

	@Override
	protected final void listChildrenPerTestMethod(final Collection p_detachedChildren) throws IOException {
		assert FloatAppTestsModule.verify(hasChildrenPerTestMethod());
		if (mFile == null) {
			listTopLevelNodes(p_detachedChildren);
		} else if (mIsFileTestNode) {
			listChildrenForFile(mFile, p_detachedChildren);
		}
	}

	protected void listTopLevelNodes(final Collection p_detachedChildren) throws IOException {
		listTopLevelDirectories(p_detachedChildren);
	}

	protected void listTopLevelDirectories(final Collection p_detachedChildren) throws IOException {
		listChildrenForFile(getTopLevelDirectory(), p_detachedChildren);
		// An empty top-level listing fails the run, because this node may not be empty.
		if (p_detachedChildren.isEmpty()) {
			fail("No tests found");
		}
	}

	@Override
	protected boolean canNodeBeEmpty() {
		// An empty node is allowed only when it has a file and its parent is of the same class
		// with a file. E.g. in root, then "a", then "a/b", the node "a" may not be empty, because
		// the root has no file, but "a/b" may.
		if (mFile == null) {
			return false;
		}
		final TestNode parent = getParent();
		if (parent.getClass() != getClass()) {
			return false;
		}
		if (((DrarovanStudioFileTest) parent).mFile == null) {
			return false;
		}
		return true;
	}

	protected abstract FileEntry getTopLevelDirectory();

	public FileEntry getFile() {
		return mFile;
	}

	public String getFileRelativePath() {
		return mFileRelativePath;
	}

	public final boolean isFileTestNode() {
		assert FloatAppTestsModule.verify(mFile != null);
		return mIsFileTestNode;
	}

	public FileEntry getExpectedFile(final String p_newExtension) {
		// Appends the extension to the full file name, in the same folder, e.g. "x.wav" with "json"
		// gives "x.wav.json" beside it.
		return mFile.sibling(mFile.getName() + "." + p_newExtension);
	}

	protected boolean shouldCreateTestNodeForFile(final FileEntry p_file) {
		return p_file.isDirectory();
	}

	protected void listChildrenForFile(final FileEntry p_parentFile, final Collection p_detachedChildren)
		throws IOException {
		assert FloatAppTestsModule.verify(shouldCreateTestNodeForFile(p_parentFile));
		final List<FileEntry> files = p_parentFile.listFiles();
		// Sorting by name ignoring case gives a stable order, e.g. "a.txt", "B.txt", "c.txt".
		files.sort((f1, f2) -> f1.getName().compareToIgnoreCase(f2.getName()));

		for (final var file : files) {
			// The test check runs first, so a directory accepted by its FileKind becomes a test;
			// other directories become nodes.
			if (shouldCreateTestForFile(file)) {
				p_detachedChildren.add(createChild(file, hasChildTestsPerFile(file)));
			} else if (shouldCreateTestNodeForFile(file)) {
				p_detachedChildren.add(createChild(file, true));
			}
		}
	}

	protected boolean hasChildTestsPerFile(final FileEntry p_file) {
		return false;
	}

	protected boolean shouldCreateTestForFile(final FileEntry p_file) {
		final var fileType = FileKind.detect(p_file);
		if (fileType == null || !shouldCreateTestForFileType(fileType)) {
			return false;
		}
		final var isDirectory = p_file.isDirectory();
		if (isDirectory && !fileType.acceptsDirectory(p_file)) {
			return false;
		}
		if (!isDirectory && !fileType.acceptsFile()) {
			return false;
		}
		return true;
	}

	protected abstract boolean shouldCreateTestForFileType(final FileKind p_fileType);

	protected DrarovanStudioFileTest createChild(final FileEntry p_file, final boolean p_isFileTestNode) {
		assert FloatAppTestsModule.verify(p_file != null);
		final var child = (DrarovanStudioFileTest) createChild();
		// If the file equals the parent's, the child keeps a null file and a null path. Otherwise
		// the path is joined, e.g. parent path "presets" with file "lead" gives "presets/lead",
		// while a child of the root gets just "lead".
		if (!Objects.equals(p_file, mFile)) {
			child.mFile = p_file;
			child.mFileRelativePath = mFileRelativePath == null || mFileRelativePath.isEmpty()
				? p_file.getName()
				: mFileRelativePath + "/" + p_file.getName();
		}
		child.mIsFileTestNode = p_isFileTestNode;
		return child;
	}

	/**
	 * Null at the root; each child gets it in createChild.
	 */
	private String mFileRelativePath = null;
	private boolean mIsFileTestNode;
}
