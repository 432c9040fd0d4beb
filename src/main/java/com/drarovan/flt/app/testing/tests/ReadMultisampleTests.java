/*
 * Runs testReadMultisample on each test data file under file-types/multisample whose kind is
 * multisample, sample map or sample bank. Each test passes the file to MultisampleReader and
 * checks the result.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileResource;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;

import java.io.File;
import java.io.IOException;

import unnamed.FileKind;
import unnamed.MultisampleFileKind;
import unnamed.MultisampleReader;
import unnamed.SampleBankFileKind;
import unnamed.SampleMapFileKind;

@TestCategory(name = "Files")
public class ReadMultisampleTests extends DrarovanStudioTestDataFileTest {

	@Override
	protected boolean shouldCreateTestForFileType(FileKind fileType) {
		// Compared by identity against each kind's singleton instance, so only these three kinds
		// produce tests.
		return fileType == MultisampleFileKind.getInstance() || fileType == SampleMapFileKind.getInstance()
				|| fileType == SampleBankFileKind.getInstance();
	}

	@TestMethod
	public void testReadMultisample() throws IOException {
		File file = this.getFile().toFile();
		check(MultisampleReader.read(new FileResource(file), false));
	}

	@Override
	protected String getTopLevelDirectoryPath() {
		return "file-types/multisample";
	}

}
