/*
 * Checks that a script added to ProcessorLibrary under named inputs gives instances that evaluate
 * it over positional arguments and reject a wrong argument count. It also checks that a script
 * which does not compile fails once an instance is created.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import org.junit.jupiter.api.Test;

class ScriptedProcessorTest {
  @Test
  void scriptRunsOnTwoInputs() {
    ProcessorLibrary library = new ProcessorLibrary();
    library.addScript("mix", List.of("a", "b"), "a * 0.25 + b * 0.75");

    ProcessorInstance mix = library.get("mix").createInstance(new EvaluationContext());

    // 2.0 * 0.25 + 4.0 * 0.75 = 0.5 + 3.0 = 3.5; the result is cast to Number, so any numeric box
    // type passes.
    assertEquals(3.5, ((Number) mix.process(2.0, 4.0)).doubleValue());
    assertThrows(IllegalArgumentException.class, () -> mix.process(2.0));
  }

  @Test
  void scriptThatDoesNotCompileIsRefused() {
    // addScript hands back the factory without complaint; the compile error only comes from
    // createInstance, wrapped as the cause.
    ProcessorFactory bad = new ProcessorLibrary().addScript("bad", List.of("a", "b"), "a +* b");

    IllegalStateException e = assertThrows(IllegalStateException.class,
        () -> bad.createInstance(new EvaluationContext()));
    assertEquals(javax.script.ScriptException.class, e.getCause().getClass());
  }
}
