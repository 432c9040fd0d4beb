/*
 * Checks that AnnotationBasedTest turns @TestMethod methods, including inherited ones, into child
 * nodes of the registry in a set order. It also checks that running one node calls the subclass
 * and registry hooks around the method. Sample and its abstract parent Base define the methods,
 * and the registry is subclassed so that its descendant setup and teardown hooks also log into
 * steps.
 */
package com.drarovan.base.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class AnnotationBasedTestTest {
   /**
    * Static and shared by every hook and test method, so its contents are the call order of a run.
    * The shown code never clears it, so the expected list only holds because one node runs before
    * it is read.
    */
   static final List<String> steps = new ArrayList<>();

   @TestCategory(name = "Files")
   public abstract static class Base extends AnnotationBasedTest {
      @TestMethod(order = 2)
      public void inherited() {
         steps.add("inherited");
      }
   }

   public static class Sample extends Base {
      /**
       * Off by default and failing on purpose: check with a false condition raises the
       * AssertionError that the last assertion expects as "value failed".
       */
      @TestMethod(enabledByDefault = false)
      public void zDisabled() {
         check("value", 1 == 2);
      }

      @TestMethod(order = 1)
      public void second() {
      }

      @TestMethod
      public void first() {
      }

      public void notATest() {
      }

      @Override
      protected void setup() {
         steps.add("setup");
      }

      @Override
      protected void beforeRun() {
         steps.add("beforeRun");
      }
   }

   @Test
   void findsAnnotatedMethodsInOrderAndRunsThemWithTheHooks() throws Throwable {
      final TestRegistry registry = new TestRegistry() {
         @Override
         protected void setupDescendandTest(final TestNode descendant) {
            steps.add("setupDescendant");
         }

         @Override
         protected void tearDownDescendantTest(final TestNode descendant, final boolean keepProject) {
            steps.add("tearDown");
         }
      };
      final Sample sample = new Sample();
      registry.addTest(sample);
      final List<TestNode> methods = registry.getChildren().get(0).getChildren();
      final List<String> names = new ArrayList<>();
      methods.forEach(method -> names.add(method.getTestName()));
      // Methods without an order come first, ties in name order (first before zDisabled), then
      // order 1 and order 2. notATest and the hooks are absent.
      assertEquals(List.of("first", "zDisabled", "second", "inherited"), names);
      assertEquals("Files", sample.getCategory());
      assertTrue(((AnnotationBasedTest.MethodNode) methods.get(0)).isEnabledByDefault());
      assertFalse(((AnnotationBasedTest.MethodNode) methods.get(1)).isEnabledByDefault());

      ((AnnotationBasedTest.MethodNode) methods.get(3)).run();
      assertEquals(List.of("setup", "setupDescendant", "beforeRun", "inherited", "tearDown"), steps);
      final AssertionError failure = assertThrows(AssertionError.class, ((AnnotationBasedTest.MethodNode) methods.get(1))::run);
      assertEquals("value failed", failure.getMessage());
   }
}
