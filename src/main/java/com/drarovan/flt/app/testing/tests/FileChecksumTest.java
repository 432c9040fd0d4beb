/*
 * Writes a fixed sentence in UTF-8 to a new temporary file and checks that FileDigests.compute
 * returns an expected 16-byte digest. It then checks that the application's ChecksumCache returns
 * those same bytes on two successive requests for the unchanged file.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileDigests;
import com.drarovan.base.io.FileNames;
import com.drarovan.base.io.WriteMode;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.ChecksumCache;

@TestCategory(name = "Files")
public class FileChecksumTest extends DrarovanStudioIntegrationTest {

   @TestMethod
   public void testFileChecksum() throws IOException {
      final File file = FileNames.createTempFile("checksum", "tmp");
      FileNames.writeString("Hello this is a test file to be checksumed", file, StandardCharsets.UTF_8, WriteMode.OVERWRITE);
      // Expected digest of exactly the text written above in UTF-8. Changing the text or its
      // encoding means these bytes must be replaced.
      byte[] checkSum = new byte[]{50, 92, -73, -107, -57, -7, 23, -5, -19, -77, -82, 97, 64, -52, -108, 26};
      final byte[] actualChecksum = FileDigests.compute(file);
      if (!Arrays.equals(actualChecksum, checkSum)) {
         fail("Checksum via cache is incorrect");
      }
      final ChecksumCache checksumCache = getApplication().getChecksumCache();
      // The cache result is compared with the freshly computed digest rather than the constant,
      // which ties the cache to FileDigests. The second call repeats the request after the file
      // has already been checksummed once.
      final byte[] checksum = checksumCache.checksum(file);
      if (!Arrays.equals(checksum, actualChecksum)) {
         fail("Checksum via cache is incorrect");
      }
      final byte[] checksum2 = checksumCache.checksum(file);
      if (!Arrays.equals(checksum2, actualChecksum)) {
         fail("Checksum via cache on second read is incorrect");
      }

   }

}
