/*
 * Feeds CppAssertionCollector lines of the form path:line: expression. It checks that repeats of
 * one location and expression merge into a count and that a line with no location is dropped.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class CppAssertionCollectorTest
{
    @Test
    void repeatsMergeAndBadLinesAreSkipped() throws Exception
    {
        final CppAssertionCollector collector = new CppAssertionCollector();
        collector.loadAssertions(new BufferedReader(new StringReader(String.join("\n",
            "C:\\engine\\voice.cpp:120: gain >= 0",
            "no location here",
            "src/mixer.cpp:7: channel != nullptr",
            "C:\\engine\\voice.cpp:120:  gain >= 0"))));

        // The fourth line differs from the first only by an extra space yet merges with it, so two
        // entries remain. toString prints one entry per line, adding a count for repeats.
        assertEquals(2, collector.size());
        assertEquals("C:\\engine\\voice.cpp:120: gain >= 0 (2 times)\nsrc/mixer.cpp:7: channel != nullptr\n",
            collector.toString());
    }
}
