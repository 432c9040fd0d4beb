package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.testing.InAppTestCase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import unnamed.Localizer;
import unnamed.LogCategory;

/**
 * The in-app ArrangerGridTest, run through the harness: an audio clip's content edges, sample stops
 * and onsets are points of the arranger's content grid. Its checks run on the event thread after
 * each method returns, so their failures are read from the log; the two it has are those the
 * README names.
 */
class ArrangerGridTestTest extends InAppTestCase {
    @Test
    void contentEdgesStopsAndOnsetsAreGridPoints() throws Throwable {
        final List<String> lines = new CopyOnWriteArrayList<>();
        LogCategory.setSink(lines::add);
        try {
            assertEquals(5, run(new ArrangerGridTest(), name -> true).size());
            final CountDownLatch checked = new CountDownLatch(1);
            Localizer.eventLoop().asyncExec(checked::countDown);
            assertTrue(checked.await(10, TimeUnit.SECONDS));
        } finally {
            LogCategory.setSink(System.err::println);
        }
        final List<String> failed = lines.stream().filter(line -> line.contains("AssertionError")).toList();
        assertEquals(2, failed.size(), String.join("\n", failed));
        assertTrue(failed.get(0).contains("audio arranger content grid greater than is 1.0"), failed.get(0));
        assertTrue(failed.get(1).contains("at detail editor is 5.0 (it is 4.5)"), failed.get(1));
    }
}
