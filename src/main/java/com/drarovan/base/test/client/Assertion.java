/*
 * Groups the failed assertion results of a run that share one location. The constructor counts the
 * first result at once through addAssertion, and later results at that location are added the same
 * way. Each result files its test as an error or a warning by its own isError(). The whole group
 * counts as an error once any one of them was an error. print renders two lines from these counts.
 */
package com.drarovan.base.test.client;

import java.io.PrintWriter;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.TestMessage;

/**
 * The failed assertions of a run that share one location: how often they failed and in which
 * tests, as errors or as warnings.
 */
abstract class Assertion
{
   /** The first result at this location. */
   protected final TestMessage result;
   private final ClientDelegate firstTest;
   private final Set<ClientDelegate> errorTests = new LinkedHashSet<>();
   private final Set<ClientDelegate> warningTests = new LinkedHashSet<>();
   private int failureCount;

   Assertion(final ClientDelegate node, final TestMessage result)
   {
      this.result = result;
      this.firstTest = node;
      addAssertion(node, result);
   }

   void addAssertion(final ClientDelegate node, final TestMessage result)
   {
      // Every result is counted, even a repeat from a test already recorded; the sets keep each
      // test once, in first-seen order.
      failureCount++;
      if (result.isError())
         errorTests.add(node);
      else
         warningTests.add(node);
   }

   /** How often it failed; more failures sort first. */
   public int getScore()
   {
      return failureCount;
   }

   public String getLocation()
   {
      return result.getLocation();
   }

   public String getDescription()
   {
      // Example: message "x != y" at "A.java:3" gives "x != y at A.java:3", and an empty location
      // gives the message alone.
      return result.getLocation().isEmpty() ? result.getMessage() : result.getMessage() + " at " + result.getLocation();
   }

   /** Whether it failed at least one test. */
   public boolean isError()
   {
      return !errorTests.isEmpty();
   }

   public int getFailedTestCount()
   {
      return errorTests.size();
   }

   public int getWarningTestCount()
   {
      return warningTests.size();
   }

   public int getFailureCount()
   {
      return failureCount;
   }

   public ClientDelegate getFirstTest()
   {
      return firstTest;
   }

   public void print(final PrintWriter out)
   {
      out.println("\n    " + getDescription());
      out.println("        caused " + (isError() ? getFailedTestCount() + " tests to fail" : getWarningTestCount()
         + " tests to have warnings") + " and failed " + getFailureCount() + " times (First test "
         + getFirstTest().getPath() + ").");
   }
}
