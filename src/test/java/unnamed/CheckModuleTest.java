/*
 * Checks that module checks report failures through LogCategory's replaceable sink and consult the
 * current AssertionHandler. Before each test, capture points the sink at a list so that every
 * reported line can be inspected. After each test, restore sends output back to standard error and
 * clears the handler, so a sink or handler set by one test never leaks into the next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CheckModuleTest {
  /**
   * Every line the sink receives during a test, in arrival order; the assertions read it by index.
   */
  private final List<String> lines = new ArrayList<>();
  /**
   * Entries that the custom handler records, each as module name, tag and severity joined by
   * spaces.
   */
  private final List<String> handled = new ArrayList<>();

  @BeforeEach
  void capture() {
    LogCategory.setSink(lines::add);
  }

  @AfterEach
  void restore() {
    LogCategory.setSink(System.err::println);
    // Resetting the handler to null clears the one installed by
    // handlerDecidesWhetherAFailureThrows.
    AssertionHandler.setCurrent(null);
  }

  @Test
  void failingCheckIsReportedWithModuleTagSeverityAndMessage() {
    // A failing check returns false and yields exactly one line, which carries the module tag, the
    // kai tag, the severity and the message.
    assertFalse(FloatMainApp.checkMajorMessage(false, "tempo out of range"));
    assertEquals(1, lines.size());
    final String line = lines.get(0);
    assertTrue(line.contains("[float-main-app]"), line);
    assertTrue(line.contains("[kai] MAJOR: tempo out of range"), line);
  }

  @Test
  void passingCheckReportsNothing() {
    assertTrue(FloatMainApp.checkCritical(true));
    // The lazy message supplier throws if it is ever called, so this passing proves a passing
    // check never evaluates it.
    assertTrue(FloatMainApp.checkMajorLazy(true, () -> { throw new IllegalStateException(); }));
    assertTrue(lines.isEmpty());
  }

  @Test
  void handlerDecidesWhetherAFailureThrows() {
    AssertionHandler.setCurrent(new AssertionHandler() {
      @Override
      public boolean handle(String tag, CheckModule module, Severity severity, String message,
        StackTraceElement[] stackTrace) {
        handled.add(module.getName() + " " + tag + " " + severity);
        // Returning false means nothing is thrown: failCritical then returns true, and the failure
        // is still logged as an illegal state.
        return false;
      }
    });
    assertTrue(GuiToolkitCore.failCritical("gone"));
    assertEquals(List.of("gui-toolkit-core kai CRITICAL"), handled);
    assertTrue(lines.get(0).contains("Illegal state: gone"));
  }

  @Test
  void logCategoryWritesUnderItsModuleName() {
    IoModule.moduleInfo.error("disk full");
    // Error lines show ERROR, then the module name in brackets, then the message.
    assertTrue(lines.get(0).contains("ERROR [" + IoModule.INSTANCE.getName() + "] disk full"), lines.get(0));
  }
}
