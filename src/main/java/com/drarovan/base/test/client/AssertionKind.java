package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The kinds of failed assertions a summary lists: checks of the Java application's state, assertions
 * recorded by the native engine, and assertions logged by Nitro code. Each is compared with a
 * previous run.
 */
enum AssertionKind
{
   JAVA("Java", summary -> summary.stateAssertions, summary -> summary.newStateAssertions,
      summary -> summary.fixedStateAssertions),
   CPP("C++", summary -> summary.recordAssertions, summary -> summary.newRecordAssertions,
      summary -> summary.fixedRecordAssertions),
   NITRO("Nitro", summary -> summary.logAssertions, summary -> summary.newLogAssertions,
      summary -> summary.fixedLogAssertions);

   private final String label;
   private final Function<TestSummary, List> failed;
   private final Function<TestSummary, List> added;
   private final Function<TestSummary, List> fixed;

   AssertionKind(final String label, final Function<TestSummary, List> failed,
      final Function<TestSummary, List> added, final Function<TestSummary, List> fixed)
   {
      this.label = label;
      this.failed = failed;
      this.added = added;
      this.fixed = fixed;
   }

   String getLabel()
   {
      return label;
   }

   List getFailed(final TestSummary summary)
   {
      return failed.apply(summary);
   }

   List getNew(final TestSummary summary)
   {
      return added.apply(summary);
   }

   List getFixed(final TestSummary summary)
   {
      return fixed.apply(summary);
   }

   /** The failed assertions that failed a test, most failures first. */
   List getErrors(final TestSummary summary)
   {
      return select(summary, true);
   }

   /** The failed assertions that only warned, most failures first. */
   List getWarnings(final TestSummary summary)
   {
      return select(summary, false);
   }

   private List select(final TestSummary summary, final boolean errors)
   {
      final List<Assertion> selected = new ArrayList<>();
      for (final Object o : getFailed(summary)) {
         final Assertion assertion = (Assertion)o;
         if (assertion.isError() == errors)
            selected.add(assertion);
      }
      selected.sort(TestSummary.formatter);
      return selected;
   }
}
