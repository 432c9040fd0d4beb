/*
 * Runs every method of the in-app FileChecksumTest through the inherited harness helper and
 * expects just one method name back.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The in-app FileChecksumTest, run through the harness: the digest and the app's checksum cache, read twice. */
class FileChecksumTestTest extends InAppTestCase {
    @Test
    void checksumsAFileDirectlyAndThroughTheAppsCache() throws Throwable {
        // The filter accepts every name, so this single entry means the test has no other method
        // to run.
        assertEquals(List.of("testFileChecksum"), run(new FileChecksumTest(), name -> true));
    }
}
