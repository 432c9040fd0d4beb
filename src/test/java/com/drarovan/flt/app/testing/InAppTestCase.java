/*
 * Starts one StudioApp for each JUnit class, on this machine's display and with a fresh temporary
 * directory, and runs the display's event loop on a thread of its own. After all of the class's
 * tests have run, it releases the display and waits for that thread. Subclasses pass an
 * AnnotationBasedTest to run or methodsOf. These put the test into a TestRegistry and either
 * return its method nodes or run the ones whose names pass a filter, one after another on the
 * calling thread.
 */
package com.drarovan.flt.app.testing;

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
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import unnamed.FloatMainApp;

/**
 * Base of the JUnit tests that run in-app tests through the harness: a StudioApp on this machine's
 * display, with its event loop running, as the program starts it.
 */
public abstract class InAppTestCase {
    private static Display display;
    private static Thread eventThread;

    @BeforeAll
    static void startApp() throws Exception {
        // The display has to exist before StudioApp is built, because the app is constructed on
        // it.
        display = WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance);
        new StudioApp(display, Files.createTempDirectory("studio-temp").toFile());
        // Because the loop runs on its own thread, startApp returns and the tests go on while
        // events are still dispatched.
        eventThread = new Thread(display::startEventLoop, "event thread");
        eventThread.start();
    }

    @AfterAll
    static void stopApp() throws Exception {
        display.releaseResources();
        // The join is limited to 10000 ms, so a loop that keeps running after releaseResources
        // cannot hold up the JUnit run; the thread is not interrupted.
        eventThread.join(10000);
    }

    /** The test's method nodes, as the harness registers them. */
    protected static List<TestNode> methodsOf(final AnnotationBasedTest test) throws Exception {
        final TestRegistry registry = new TestRegistry();
        registry.addTest(test);
        // Index 0 is the node of the test just added, because these registries hold only that one
        // test; its children are the method nodes.
        return registry.getChildren().get(0).getChildren();
    }

    /** Runs the test's methods whose names the filter takes, in the harness's order; their names. */
    protected static List<String> run(final AnnotationBasedTest test, final Predicate<String> names) throws Throwable {
        return run(test, names, new TestRegistry());
    }

    /** Same as run, in a registry that holds the folders the test reads (test-data ...). */
    protected static List<String> run(final AnnotationBasedTest test, final Predicate<String> names,
                                      final TestRegistry registry) throws Throwable {
        registry.addTest(test);
        final List<String> ran = new ArrayList<>();
        // Nodes are run in the registry's order. A method that throws ends the loop, so the
        // methods after it do not run and no list is returned.
        for (final TestNode node : registry.getChildren().get(0).getChildren())
            if (names.test(node.getTestName())) {
                ((AnnotationBasedTest.MethodNode) node).run();
                ran.add(node.getTestName());
            }
        return ran;
    }
}
