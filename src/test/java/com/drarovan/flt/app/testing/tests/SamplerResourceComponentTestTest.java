/*
 * Points the resource locator's Vamp host setting at a host program in the stubs folder and
 * registers test-data. It then runs every method of SamplerResourceComponentTest and checks the
 * exact list of method names the run returns.
 */
package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.InAppTestCase;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ResourceLocator;

/**
 * The in-app SamplerResourceComponentTest through the harness, on the test data's kick loops: the Sampler's
 * component and its player agree on the zones through clearing, slicing at the onsets the Vamp host
 * stand-in finds, duplication, undo and redo, and requested analyses reach the next sample.
 */
class SamplerResourceComponentTestTest extends InAppTestCase {
    @Test
    void componentAndPlayerAgreeOnTheZones() throws Throwable {
        // A system property stays set for the rest of the JVM, so later tests in the same run see
        // this host too; the path is made absolute from the working directory.
        System.setProperty(ResourceLocator.VAMP_HOST_SETTING, new File("stubs/vamphost/drarovan-vamp-host").getAbsolutePath());
        final TestRegistry registry = new TestRegistry();
        registry.addDirectory("test-data", new File("test-data"));
        // The comparison goes by list order, and the names here are in alphabetical order, so the
        // run must return them in that order.
        assertEquals(List.of("controlSlicedSampleSetDirectlyIsFollowed", "duplicatedSlicedSampleKeepsItsZones",
                "requestedAnalysesReachTheNextSample", "slicedSampleRestoredByUndoIsFollowed",
                "undoingAClearRestoresAMultisample", "undoingAClearRestoresTheZoneCount",
                "undoingASelectFadeChangeRestoresIt"),
                run(new SamplerResourceComponentTest(), name -> true, registry));
    }
}
