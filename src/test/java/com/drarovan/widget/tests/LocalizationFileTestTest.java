/*
 * Writes a base properties file and a de translation into a temporary folder, builds the
 * localization test tree over them, and runs the one translation check. It must fail for a dropped
 * parameter and a missing key, while a text left the same as the base does not appear among the
 * failures.
 */
package com.drarovan.widget.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileSystem;

class LocalizationFileTestTest
{
    @Test
    void aTranslationMissingAKeyOrAParameterFailsItsResourceSetsTest(@TempDir final Path dir) throws Throwable
    {
        // Base keys are a to e. The de file lacks e, drops {0} from b, and keeps c and d word for
        // word.
        Files.writeString(dir.resolve("app.properties"), "a=Hello\nb=Value {0}\nc=Same\nd={0}\ne=Gone\n");
        Files.writeString(dir.resolve("app_de.properties"), "a=Hallo\nb=Wert\nc=Same\nd={0}\n");
        final TestNode root = LocalizationFileTest.createTestNode("Localization", new FileSystem(dir.toFile()),
            List.of("app"), new String[] { "de" });

        // The tree nests the locale node, then one child under it, then a method node named after
        // the resource set "app".
        final TestNode locale = root.getChildren().get(0);
        final TestNode test = locale.getChildren().get(0);
        final AnnotationBasedTest.MethodNode translation = (AnnotationBasedTest.MethodNode) test.getChildren().get(0);
        assertEquals("de", locale.getTestName());
        assertEquals("app", translation.getTestName());

        final String failure = assertThrows(AssertionError.class, translation::run).getMessage();
        assertTrue(failure.contains("Key \"b: Translated text does not have parameter {0}"), failure);
        assertTrue(failure.contains("Key \"e: No translation exists"), failure);
        assertFalse(failure.contains("Key \"c"), "a text left as it is only warns");
    }
}
