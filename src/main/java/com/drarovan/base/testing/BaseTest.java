/*
 * Gives tests of the tree their assertion helpers. check(boolean) fails at once. check(value)
 * returns a Subject whose chained methods each call back into check(what, condition), which builds
 * the message from the subject's label and throws through fail. fail always throws an
 * AssertionError. get and exec route work to the application's event thread. getTestDataDirectory
 * climbs parents to the TestRegistry root to resolve named folders, so it works only once this
 * node has been attached by its parent listing it.
 */
package com.drarovan.base.testing;

import java.io.File;

import unnamed.FileEntry;
import unnamed.LogCategory;
import unnamed.TestDataDirectory;

/**
 * A test in the tree: its checks fail the running test with an AssertionError naming what was
 * checked. Named folders (such as "test-data") come from the {@link TestRegistry} at the root.
 */
public abstract class BaseTest extends TestNode {
   /** Called before the test runs, after the node's ancestors know it. */
   protected void setup() {
   }

   /** Called after every ancestor has set the test up, right before it runs. */
   protected void beforeRun() {
   }

   /** Called once the test method has returned and its ancestors have torn down what they set up for it. */
   protected void afterRun() {
   }

   /**
    * The label "Check" makes a failure read "Check failed".
    */
   protected void check(final boolean p_condition) {
      check("Check", p_condition);
   }

   protected void check(final String p_what, final boolean p_condition) {
      if (!p_condition) {
         // The message is the label plus " failed", e.g. check("Tempo", false) throws "Tempo
         // failed".
         fail(p_what + " failed");
      }
   }

   protected Subject check(final Object p_value) {
      // The subject is labelled with the value's own text, so check(null).isNotNull() fails as
      // "null is not null failed".
      return new Subject(String.valueOf(p_value), p_value);
   }

   protected Subject check(final String p_what, final Object p_value) {
      return new Subject(p_what, p_value);
   }

   /** Runs the work on the application's event thread and waits for it. */
   protected void exec(final Runnable p_work) {
      get(() -> {
         // Wrapped as a Supplier returning null so that the one event-thread path in get serves
         // both methods.
         p_work.run();
         return null;
      });
   }

   protected boolean isEventDispatchThread() {
      return unnamed.Localizer.getInstance().isEventDispatchThread();
   }

   /** Runs the work on the application's event thread, waits for it and gives its result. */
   protected <T> T get(final java.util.function.Supplier<T> p_work) {
      final unnamed.Localizer app = unnamed.Localizer.getInstance();
      // With no application instance, or when already on the event thread, the work runs directly
      // in the calling thread.
      if (app == null || app.isEventDispatchThread()) {
         return p_work.get();
      }
      // The AtomicReference carries the value out of the lambda, which cannot assign a local
      // variable.
      final java.util.concurrent.atomic.AtomicReference<T> result = new java.util.concurrent.atomic.AtomicReference<>();
      app.getDisplay().runOnEventThread(() -> result.set(p_work.get()));
      return result.get();
   }

   protected void fail(final String p_message) {
      // Always throws, so code after a fail call is never reached; getTestDataDirectory relies on
      // this before using the directory.
      throw new AssertionError(p_message);
   }

   protected void fail(final String p_message, final Throwable p_cause) {
      throw new AssertionError(p_message, p_cause);
   }

   protected void fail(final Throwable p_cause) {
      // The cause's toString becomes the message, and the cause is kept as the error's cause.
      fail(String.valueOf(p_cause), p_cause);
   }

   /** Where the tests report what does not fail them. */
   protected static final LogCategory LOG = new LogCategory("tests");

   /** Reports a problem that does not fail the test. */
   protected void warning(final String p_message) {
      // Prefixed with the test name so that warnings from different tests can be told apart in the
      // "tests" log.
      LOG.warning(getTestName() + ": " + p_message);
   }

   /** A new node of this test's own class (made through its no-argument constructor), not yet attached. */
   protected BaseTest createChild() {
      try {
         // getDeclaredConstructor also finds a private constructor, and setAccessible lets
         // newInstance use it; a class without a no-argument constructor fails here.
         final var constructor = getClass().getDeclaredConstructor();
         constructor.setAccessible(true);
         return constructor.newInstance();
      } catch (final ReflectiveOperationException e) {
         // Every reflective failure, including a constructor that throws (wrapped as
         // InvocationTargetException), becomes an unchecked IllegalStateException.
         throw new IllegalStateException("cannot create a child of " + getClass().getName(), e);
      }
   }

   /**
    * The folder at a path whose first part names a folder of the registry, for example
    * "test-data/audio-file-analysis".
    */
   public FileEntry getTestDataDirectory(final String p_path) {
      // For "test-data/audio-file-analysis" the slash is at index 9, so the name is "test-data";
      // with no slash the whole path is the name.
      final int slash = p_path.indexOf('/');
      final String name = slash < 0 ? p_path : p_path.substring(0, slash);
      TestNode node = this;
      // Climbs parents to the root. A node its parent has not listed yet has no parent, so the
      // walk ends at null and the folder is reported as not registered.
      while (node != null && !(node instanceof TestRegistry)) {
         node = node.getParent();
      }
      final TestDataDirectory directory = node == null ? null : ((TestRegistry) node).getDirectory(name);
      if (directory == null) {
         fail("No test folder named " + name + " is registered");
      }
      // Without a slash the registered folder itself is returned; otherwise the rest of the path
      // is resolved inside it, e.g. the "audio-file-analysis" folder under "test-data".
      return FileEntry.forFile(slash < 0 ? directory.getFile() : new File(directory.getFile(), p_path.substring(slash + 1)));
   }

   /** Same as getTestDataDirectory, for a file. */
   public FileEntry getTestDataFile(final String p_path) {
      // Resolves the path exactly as for a folder; nothing here checks that the result is a file.
      return getTestDataDirectory(p_path);
   }

   /** What a check(...) call checks: each method fails the test unless the value has the property. */
   public final class Subject {
      private final String mWhat;
      private final Object mValue;

      Subject(final String p_what, final Object p_value) {
         mWhat = p_what;
         mValue = p_value;
      }

      /**
       * Each Subject method returns this for chaining; a failed one throws, so the checks after it
       * in a chain do not run.
       */
      public Subject isNotNull() {
         check(mWhat + " is not null", mValue != null);
         return this;
      }

      public Subject exists() {
         // toFile fails first with "is not null" for a null value, before the file is asked about.
         check(mWhat + " exists", toFile().exists());
         return this;
      }

      public Subject isDirectory() {
         check(mWhat + " is a directory", toFile().isDirectory());
         return this;
      }

      public Subject isFile() {
         check(mWhat + " is a file", toFile().isFile());
         return this;
      }

      /** The value is a number from p_low to p_high. */
      public Subject isBetween(final double p_low, final double p_high) {
         // Both bounds are inclusive, and a non-Number, null included, fails the check rather than
         // throwing; e.g. 5 passes with 0 and 5.
         check(mWhat + " is between " + p_low + " and " + p_high, mValue instanceof final Number number
               && number.doubleValue() >= p_low && number.doubleValue() <= p_high);
         return this;
      }

      /**
       * The value, a file, passes p_comparison with p_expected, the file it should match; a failed
       * comparison fails the test naming both files.
       */
      public Subject checkAgainst(final File p_expected, final Runnable p_comparison) {
         // Only an AssertionError is caught and rethrown with both files named and the original
         // kept as cause; other exceptions from the comparison pass through unchanged.
         try {
            p_comparison.run();
         } catch (final AssertionError e) {
            fail(mWhat + ": " + toFile() + " does not match " + p_expected + ": " + e.getMessage(), e);
         }
         return this;
      }

      /** Same as checkAgainst. */
      public Subject matches(final File p_expected, final Runnable p_comparison) {
         return checkAgainst(p_expected, p_comparison);
      }

      public Subject isEqualTo(final Object p_expected) {
         // Objects.equals makes null equal only to null and treats Integer 1 and Long 1 as
         // unequal.
         check(mWhat + " is " + p_expected + " (it is " + mValue + ")", java.util.Objects.equals(mValue, p_expected));
         return this;
      }

      public Subject isNotEqualTo(final Object p_unexpected) {
         check(mWhat + " is not " + p_unexpected, !java.util.Objects.equals(mValue, p_unexpected));
         return this;
      }

      private File toFile() {
         isNotNull();
         // A FileEntry is unwrapped to its File; any other value is cast to File.
         return mValue instanceof FileEntry entry ? entry.getFile() : (File) mValue;
      }

      /** The value is the name a new track is given (see TrackList.isDefaultName), not one a user gave it. */
      public Subject isDefaultName() {
         check(mWhat + " is a default name (it is " + mValue + ")",
               mValue instanceof final String name && com.drarovan.flt.document.core.master.TrackList.isDefaultName(name));
         return this;
      }

      /** The value is the name a new track is shown by: a track is shown by its name. */
      public Subject isDefaultDisplayName() {
         return isDefaultName();
      }

      /** The same check of the value as a file (a FileEntry or a File). */
      public Subject asFile() {
         // The new Subject keeps the label but holds the File, so a FileEntry value is unwrapped
         // once for all following checks.
         return new Subject(mWhat, toFile());
      }

      /** The value is a number within 10^-places of expected. */
      public Subject isEqualTo(final double p_expected, final int p_places) {
         // With p_places 2 the tolerance is 0.01, inclusive: against 3.0, the value 3.004 passes
         // and 3.02 fails.
         check(mWhat + " is " + p_expected + " (it is " + mValue + ")", mValue instanceof final Number number
               && Math.abs(number.doubleValue() - p_expected) <= Math.pow(10, -p_places));
         return this;
      }

      /** The value is a number greater than p_bound (a whole number or not). */
      public Subject isAtMost(final double p_bound) {
         // Passes when the value is no more than the bound, inclusive: 3 against 3 passes.
         check(mWhat + " is at most " + p_bound + " (it is " + mValue + ")", ((Number) mValue).doubleValue() <= p_bound);
         return this;
      }

      public Subject isGreaterThan(final double p_bound) {
         check(mWhat + " is greater than " + p_bound + " (it is " + mValue + ")",
               mValue instanceof final Number number && number.doubleValue() > p_bound);
         return this;
      }

      /** The value is a collection of size elements. */
      public Subject hasSize(final int p_size) {
         check(mWhat + " has " + p_size + " elements (it is " + mValue + ")",
               mValue instanceof final java.util.Collection<?> collection && collection.size() == p_size);
         return this;
      }

      /** The same as isEqualTo(expected, places): the value is a number within 10^-places of expected. */
      public Subject isCloseTo(final double p_expected, final int p_places) {
         // An int second argument selects this overload: isCloseTo(1.0, 2) means within 0.01,
         // while isCloseTo(1.0, 2.0) means within 2.
         return isEqualTo(p_expected, p_places);
      }

      /** The value is a number no smaller than minimum. */
      public Subject isAtLeast(final int p_minimum) {
         check(mWhat + " is at least " + p_minimum + " (it is " + mValue + ")",
               mValue instanceof final Number number && number.doubleValue() >= p_minimum);
         return this;
      }

      /** The value is absent: null, or an empty collection or string. */
      public Subject isEmpty() {
         // Null passes; any other type, such as an empty array or map, fails.
         check(mWhat + " is empty (it is " + mValue + ")", mValue == null
               || mValue instanceof final java.util.Collection<?> collection && collection.isEmpty()
               || mValue instanceof final String string && string.isEmpty());
         return this;
      }

      /** The value, a file, holds at least p_length bytes. */
      public Subject hasLength(final long p_length) {
         // File.length gives 0 for a missing file, so a missing file passes only for a p_length of
         // 0 or less.
         check(mWhat + " holds at least " + p_length + " bytes", toFile().length() >= p_length);
         return this;
      }

      public Subject isNonNegative() {
         // 0 and -0.0 pass; NaN fails because every comparison with it is false.
         check(mWhat + " is not negative (it is " + mValue + ")", mValue instanceof final Number number && number.doubleValue() >= 0.0);
         return this;
      }

      /** The value is a number within p_tolerance of p_expected. */
      public Subject isCloseTo(final double p_expected, final double p_tolerance) {
         check(mWhat + " is " + p_expected + " give or take " + p_tolerance + " (it is " + mValue + ")",
               mValue instanceof final Number number && Math.abs(number.doubleValue() - p_expected) <= p_tolerance);
         return this;
      }

      /** The same as isCloseTo(expected, tolerance). */
      public Subject isWithin(final double p_expected, final double p_tolerance) {
         return isCloseTo(p_expected, p_tolerance);
      }

      /** The same as hasSize. */
      public Subject isSize(final int p_size) {
         return hasSize(p_size);
      }
   }
}
