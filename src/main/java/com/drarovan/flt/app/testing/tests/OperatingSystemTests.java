/*
 * Platform check, off by default, that creates 1024 temporary files and holds an open input stream
 * on each of them at the same time. The test fails with an IOException wherever the process cannot
 * keep that many files open.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@TestCategory(name = "Platform")
public class OperatingSystemTests extends AnnotationBasedTest {

	@TestMethod(enabledByDefault = false)
	public void testCanOpenLotsOfFiles() throws IOException {
		final int fileCount = 1024;
		InputStream[] is = new InputStream[fileCount];
		File[] files = new File[fileCount];
		try {
			for (int i = 0; i < fileCount; ++i) {
				files[i] = File.createTempFile("testCanOpenLotsOfFiles", "txt");
				is[i] = new FileInputStream(files[i]);
			}
		} finally {
			// Cleanup runs even when creation stops midway; null slots mark files or streams not
			// yet created, so only what exists is closed and deleted.
			for (int i = 0; i < fileCount; ++i) {
				if (is[i] != null) {
					try {
						is[i].close();
					} catch (IOException e) {
						// ignored, this is only cleanup
					}
				}
				if (files[i] != null) {
					files[i].delete();
				}
			}
		}
	}

}
