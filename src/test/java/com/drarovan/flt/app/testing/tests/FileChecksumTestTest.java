package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import unnamed.FloatMainApp;

/** The in-app FileChecksumTest, run through the harness: the digest and the app's checksum cache, read twice. */
class FileChecksumTestTest {
    @Test
    void checksumsAFileDirectlyAndThroughTheAppsCache() throws Throwable {
        final Display display = WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance);
        new StudioApp(display, Files.createTempDirectory("studio-temp").toFile());
        final TestRegistry registry = new TestRegistry();
        registry.addTest(new FileChecksumTest());
        ((AnnotationBasedTest.MethodNode) registry.getChildren().get(0).getChildren().get(0)).run();
        display.releaseResources();
    }
}
