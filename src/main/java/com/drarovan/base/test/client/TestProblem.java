/*
 * Holds one problem of the test system and renders lists of them as log text or as a JUnit XML
 * suite, where fatal problems count as failures.
 */
package com.drarovan.base.test.client;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * A problem of the test system itself rather than of a test, such as a bot that could not be
 * started. A fatal problem fails the run; any other is a warning.
 */
public final class TestProblem
{
   private final String message;
   private final boolean fatal;

   public TestProblem(final String message, final boolean fatal)
   {
      this.message = message;
      this.fatal = fatal;
   }

   public String getMessage()
   {
      return message;
   }

   public boolean isFatal()
   {
      return fatal;
   }

   @Override
   public String toString()
   {
      // A fatal problem reads as "ERROR: " followed by its message, any other as "WARNING: "
      // followed by its message.
      return (fatal ? "ERROR: " : "WARNING: ") + message;
   }

   public static int countFatal(final List<TestProblem> problems)
   {
      int count = 0;
      for (final TestProblem problem : problems) {
         if (problem.fatal)
            count++;
      }
      return count;
   }

   /** A heading line, then one line per problem. */
   public static String formatAll(final List<TestProblem> problems)
   {
      final StringBuilder sb = new StringBuilder();
      // The heading counts all problems, fatal or not, for example "2 test system problems:".
      sb.append(problems.size()).append(" test system problems:\n");
      for (final TestProblem problem : problems)
         sb.append("   ").append(problem).append('\n');
      return sb.toString();
   }

   /**
    * Writes a JUnit XML report with one test case per problem: a failure for a fatal problem, the
    * message as output for a warning.
    */
   public static void writeAll(final Writer writer, final List<TestProblem> problems) throws IOException
   {
      writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
      // Every problem is one test case and every fatal one a failure, so two problems of which one
      // is fatal give tests 2 and failures 1.
      writer.write("<testsuite name=\"Test system\" tests=\"" + problems.size() + "\" failures=\""
         + countFatal(problems) + "\" errors=\"0\" skipped=\"0\">\n");
      int index = 1;
      for (final TestProblem problem : problems) {
         // Test cases are numbered from 1 in list order.
         writer.write("   <testcase name=\"Problem " + index++ + "\" classname=\"TestSystem\">\n");
         // Escaped once, then used either in an attribute or as element text.
         final String message = ClientDelegate.escapeXml(problem.message);
         if (problem.fatal)
            writer.write("      <failure message=\"" + message + "\"/>\n");
         else
            writer.write("      <system-out>" + message + "</system-out>\n");
         writer.write("   </testcase>\n");
      }
      writer.write("</testsuite>\n");
   }
}
