/*
 * Builds a test's child nodes from its annotated methods and runs each method as a separate child.
 * listChildren collects the marked public methods, sorts them and wraps each in a MethodNode that
 * keeps the test instance and the method; a subclass can list other children instead. Running a
 * MethodNode brackets the method call with the test's set-up, the set-up and tear-down of each
 * ancestor node, and afterRun, so each method starts from the same state.
 */
package com.drarovan.base.testing;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * A test whose public {@link TestMethod} methods, its own and inherited, are its tests: each
 * becomes a child node, in {@link TestMethod#order()} and then name order. The class's
 * {@link TestCategory} is their category.
 */
public abstract class AnnotationBasedTest extends BaseTest {
   /** True when this node lists other children (from {@link #listChildrenPerTestMethod}) in place of its method nodes. */
   protected boolean hasChildrenPerTestMethod() {
      return false;
   }

   protected void listChildrenPerTestMethod(final Collection p_detachedChildren) throws IOException {
   }

   @Override
   protected void listChildren(final Collection p_children) throws IOException {
      // When a subclass lists its own children, no method nodes are made at all.
      if (hasChildrenPerTestMethod()) {
         listChildrenPerTestMethod(p_children);
         return;
      }
      final List<Method> methods = new ArrayList<>();
      // getMethods returns only public methods, inherited ones included, in no fixed order, hence
      // the sort.
      for (final Method method : getClass().getMethods()) {
         if (method.isAnnotationPresent(TestMethod.class)) {
            methods.add(method);
         }
      }
      // Lower order first, then name: methods b and a with order 0 and z with order -1 come out as
      // z, a, b.
      methods.sort(Comparator.comparingInt((Method method) -> method.getAnnotation(TestMethod.class).order())
         .thenComparing(Method::getName));
      for (final Method method : methods) {
         p_children.add(new MethodNode(this, method));
      }
   }

   /** The name the test's method nodes are shown under; null names each after its method. */
   protected String getMethodNodeName() {
      return null;
   }

   /** The class's category, or null when it has none. */
   public String getCategory() {
      final TestCategory category = getClass().getAnnotation(TestCategory.class);
      return category == null ? null : category.name();
   }

   /** One test method of a test: running it sets the test up, calls the method and tears it down. */
   public static final class MethodNode extends TestNode {
      private final AnnotationBasedTest mTest;
      private final Method mMethod;

      MethodNode(final AnnotationBasedTest p_test, final Method p_method) {
         mTest = p_test;
         mMethod = p_method;
      }

      @Override
      public String getTestName() {
         final String name = mTest.getMethodNodeName();
         // A non-null getMethodNodeName gives every method node of the test the same name.
         return name != null ? name : mMethod.getName();
      }

      @Override
      protected boolean canNodeBeEmpty() {
         return true;
      }

      public boolean isEnabledByDefault() {
         // Reads the method's annotation on each call.
         return getSettings().enabledByDefault();
      }

      /** The test's method annotation: its time limit, priority... */
      public TestMethod getSettings() {
         return mMethod.getAnnotation(TestMethod.class);
      }

      /** Throws what the test threw; an AssertionError is a failed check. */
      public void run() throws Throwable {
         // Called before the try, so if it throws, no ancestor set-up or tear-down runs.
         mTest.setup();
         final List<TestNode> ancestors = new ArrayList<>();
         // Collected nearest first, from the test's parent up to the root.
         for (TestNode node = mTest.getParent(); node != null; node = node.getParent()) {
            ancestors.add(node);
         }
         Throwable thrown = null;
         try {
            // Set up from the root down; the tear-down below goes nearest first, so each
            // ancestor's set-up is undone in reverse order.
            for (int i = ancestors.size() - 1; i >= 0; i--) {
               ancestors.get(i).setupDescendandTest(mTest);
            }
            mTest.beforeRun();
            mMethod.invoke(mTest);
         } catch (final InvocationTargetException e) {
            // Only the method's own throw is unwrapped; anything else thrown in the try, such as
            // by beforeRun, leaves after the tear-down without afterRun.
            thrown = e.getCause();
         } finally {
            for (final TestNode ancestor : ancestors) {
               // false is passed on every tear-down, whether or not the method threw.
               ancestor.tearDownDescendantTest(mTest, false);
            }
         }
         // After the ancestors have taken back what they set up for the test, and also when the
         // method threw, so that what it left (open projects, failures recorded) is not the next one's.
         if (thrown == null) {
            mTest.afterRun();
            return;
         }
         try {
            mTest.afterRun();
         } catch (final Throwable late) {
            // A failure of afterRun is attached to the method's throw, so the method's failure
            // stays the one reported.
            thrown.addSuppressed(late);
         }
         throw thrown;
      }
   }
}
