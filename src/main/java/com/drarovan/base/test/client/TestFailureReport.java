/*
 * Prints a summary for an assertion backed by a Violation: its description, who caused it and in
 * what component, how many tests failed or got warnings, how often it failed, and the path of the
 * first test.
 */
package com.drarovan.base.test.client;

import java.io.PrintWriter;

import unnamed.Violation;

public class TestFailureReport extends Assertion {

    public TestFailureReport(ClientDelegate node, Violation v) {
        super(node, v);
    }

    public String getCulprit() {
        return ((Violation) result).getCulprit();
    }

    public String getComponent() {
        return ((Violation) result).getComponent();
    }

    @Override
    public void print(PrintWriter out) {

        // Errors count failed tests, anything else counts tests with warnings.
        boolean isError = ((Violation) result).isError();

        // Print the summarizing message.
        out.println("\n    " + getDescription());
        // With culprit "x", an empty component, an error, 3 failed tests and 5 failures, this
        // prints "by x caused 3 tests to fail and failed 5 times (First test a/b)."; empty parts
        // are left out.
        out.println("        "
                + (getCulprit().isEmpty() ? "" : "by " + getCulprit() + " ")
                + (getComponent().isEmpty() ? "" : "in " + getComponent() + " ")
                + "caused " + (isError ? getFailedTestCount() : getWarningTestCount())
                + " tests to " + (isError ? "fail" : "have warnings") + " and failed "
                + getFailureCount() + " times (First test " + getFirstTest().getPath() + ").");

    }
}
