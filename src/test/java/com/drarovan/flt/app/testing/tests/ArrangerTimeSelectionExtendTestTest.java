package com.drarovan.flt.app.testing.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestNode;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.FloatMainApp;

/** The in-app ArrangerTimeSelectionExtendTest, run through the harness: each press extends the selection by the next track's lane. */
class ArrangerTimeSelectionExtendTestTest {
    private static Display display;
    private static Thread eventThread;

    @BeforeAll
    static void start() throws Exception {
        display = WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance);
        new StudioApp(display, Files.createTempDirectory("studio-temp").toFile());
        eventThread = new Thread(display::startEventLoop, "event thread");
        eventThread.start();
    }

    @AfterAll
    static void stop() throws Exception {
        display.releaseResources();
        eventThread.join(10000);
    }

    @Test
    void extendingDownwardsWalksOneLaneAPress() throws Throwable {
        final TestRegistry registry = new TestRegistry();
        registry.addTest(new ArrangerTimeSelectionExtendTest());
        final List<String> ran = new ArrayList<>();
        for (final TestNode node : registry.getChildren().get(0).getChildren()) {
            ((AnnotationBasedTest.MethodNode) node).run();
            ran.add(node.getTestName());
        }
        assertEquals(List.of("extendingTheSelectionReachesEveryTrackBelowTheAnchor", "theFirstPressAddsTheLaneBelowToTheSelection"), ran);
    }
}
