package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of failed assertions a summary lists: checks of the Java application's state, assertions
 * recorded by the native engine, and assertions logged by Nitro code. Only the first two are
 * compared with a previous run.
 */
enum AssertionKind
{
   JAVA("Java") {
      @Override
      List getFailed(final TestSummary summary)
      {
         return summary.stateAssertions;
      }

      @Override
      List getNew(final TestSummary summary)
      {
         return summary.newStateAssertions;
      }

      @Override
      List getFixed(final TestSummary summary)
      {
         return summary.fixedStateAssertions;
      }
   },
   CPP("C++") {
      @Override
      List getFailed(final TestSummary summary)
      {
         return summary.recordAssertions;
      }

      @Override
      List getNew(final TestSummary summary)
      {
         return summary.newRecordAssertions;
      }

      @Override
      List getFixed(final TestSummary summary)
      {
         return summary.fixedRecordAssertions;
      }
   },
   NITRO("Nitro") {
      @Override
      List getFailed(final TestSummary summary)
      {
         return summary.logAssertions;
      }

      @Override
      List getNew(final TestSummary summary)
      {
         return List.of();
      }

      @Override
      List getFixed(final TestSummary summary)
      {
         return List.of();
      }
   };

   private final String label;

   AssertionKind(final String label)
   {
      this.label = label;
   }

   String getLabel()
   {
      return label;
   }

   abstract List getFailed(TestSummary summary);

   abstract List getNew(TestSummary summary);

   abstract List getFixed(TestSummary summary);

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
