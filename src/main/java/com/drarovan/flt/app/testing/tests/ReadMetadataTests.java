/*
 * Runs testReadFileMetadata on test data under file-types, for every file kind and for directories
 * too. Each test checks that MetadataReader returns a FileMetadata whose file, kind, size and
 * modification time agree with java.io.File.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.reader.MetadataReader;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;

import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.TestSetupException;

@TestCategory(name = "Files")
public class ReadMetadataTests extends DrarovanStudioTestDataFileTest {

	@Override
	protected boolean shouldCreateTestForFile(FileEntry file) {
		// Directories always get a test, regardless of the inherited filter, so the reader is
		// exercised on them as well.
		if (file.isDirectory()) {
			return true;
		}
		return super.shouldCreateTestForFile(file);
	}

	@Override
	protected boolean shouldCreateTestForFileType(FileKind fileType) {
		return true;
	}

	@TestMethod
	public void testReadFileMetadata() throws CouldNotReadMetadataException, TestSetupException {
		File file = this.getFile().getFile();
		FileMetadata metaData = (FileMetadata) cast(MetadataReader.getInstance().read(file), FileMetadata.class);
		check(metaData).isNotNull();
		check("File is correct", metaData.getFile()).isEqualTo((Object) file);
		FileKind fileKind = metaData.getFileKind();
		check(fileKind).isNotNull();
		// Only the kind's class has to match the one FileKind.fromFile gives; cast fails the test
		// on a mismatch.
		cast(fileKind, FileKind.fromFile(file).getClass());
		check("File size correct", metaData.getFileSize()).isEqualTo(file.length());
		check("Last modified time correct", metaData.getLastModified()).isEqualTo(file.lastModified());
	}

	@Override
	protected String getTopLevelDirectoryPath() {
		return "file-types";
	}

}
