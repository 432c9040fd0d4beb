/*
 * Builds a test-run report from a tree of client delegates and can compare it with an earlier run.
 * Construction or addResults walks the delegates, sorting test cases by outcome, recording
 * crashed, hung and failing nodes, and grouping state, record and log assertions by exact
 * location. compareWith then fills the regression, fix and new/fixed assertion lists by matching
 * test paths and assertion locations against the other summary. It only reflects results already
 * added on both sides. printSummary, render and writeSummary turn this state into text, with
 * sections chosen by ReportOption values and a closing stats line.
 */
package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Diagnostics;
import unnamed.CrashMarker;
import unnamed.RecordAssertion;
import unnamed.TestMessage;
import unnamed.LogAssertion;
import unnamed.Violation;

public class TestSummary {
    /**
     * Collects results from the given delegate tree at once; the no-argument constructor starts
     * empty instead.
     */
    public TestSummary(ClientDelegate delegate) {
        addResults(delegate);
    }

    public TestResultEntry getRootResult() {
        return rootResult;
    }

    private static int countAssertions(Collection failed) {
        // Sums each entry's score rather than counting entries, so entries with scores 3 and 4
        // give 7; this total is the "hit" figure in the stats line.
        int sum = 0;
        for (Assertion assertion : (Collection<Assertion>) failed) {
            sum += assertion.getScore();
        }
        return sum;
    }

    /**
     * Compare test failures and assertions between current summary and a previous summary.
     *
     * @param summary Previous test summary.
     */

    public void compareWith(TestSummary summary) {
        // Keeps the other summary for the per-kind hit deltas. Every output list is cleared first,
        // so calling again with another summary replaces the earlier comparison instead of adding
        // to it.
        previousSummary = summary;
        previousRootResult = summary.getRootResult();
        regressedTests.clear();
        fixedTests.clear();
        newStateAssertions.clear();
        fixedStateAssertions.clear();
        newRecordAssertions.clear();
        fixedRecordAssertions.clear();
        newLogAssertions.clear();
        fixedLogAssertions.clear();

        // A current failure counts as a regression only when the previous run had no failure at
        // that path and had that path as PASSED; a test absent from the previous run is never
        // counted.
        for (JUnitTestCase test : (List<JUnitTestCase>) failedTests) {
            String key = test.getPath();
            if (summary.findFailedTest(key) == null) {
                // there was not a previous entry for this failed test.
                JUnitTestCase previous = summary.findTest(key);
                if (previous != null && previous.getStatus().getValue() == TestOutcome.PASSED) {
                    regressedTests.add(test);
                }
            }
        }

        // In the same way, a previous failure counts as fixed when this run has no failure at that
        // path and the test now PASSED. The current test object is stored, not the previous one.
        for (JUnitTestCase test : (List<JUnitTestCase>) summary.failedTests) {
            String key = test.getPath();
            if (findFailedTest(key) == null) {
                JUnitTestCase current = findTest(key);
                if (current != null && current.getStatus().getValue() == TestOutcome.PASSED) {
                    fixedTests.add(current);
                }
            }
        }

        diffAssertions(stateAssertions, summary.stateAssertions, newStateAssertions, fixedStateAssertions);
        diffAssertions(recordAssertions, summary.recordAssertions, newRecordAssertions, fixedRecordAssertions);
        diffAssertions(logAssertions, summary.logAssertions, newLogAssertions, fixedLogAssertions);
    }

    /**
     * Diff two assertion lists, grouping them by location without the line number.
     * Assertions only found in the current list go to newOut,
     * assertions only found in the previous list go to fixedOut.
     */
    static void diffAssertions(List currentList, List previousList,
                               List newOut, List fixedOut) {
        // Group previous assertions by location
        Map previousByLocation = groupAssertions(previousList);
        // Groups are matched by location without its line number, so an assertion whose line
        // merely moved is not reported. Example: the current group Foo.java) holds :42 and :50,
        // and the previous group holds :40. No full location matches, so the extras are [42, 50]
        // and [40]; one pair cancels, and only the :50 entry is added.
        Set added = new HashSet();
        Set removed = new HashSet();

        Map currentByLocation = groupAssertions(currentList);
        for (Map.Entry e : (Set<Map.Entry>) currentByLocation.entrySet()) {
            // Removing the matched group leaves only previous-only locations in the map for the
            // loop after this one.
            List prevGroup = (List) previousByLocation.remove(e.getKey());
            if (prevGroup == null) {
                // Entire location is new
                added.addAll((Collection) e.getValue());
                continue;
            }
            // Location exists in both — compare counts by position
            Set currentWhats = new HashSet();
            Set previousWhats = new HashSet();
            for (Assertion c : (List<Assertion>) e.getValue()) {
                currentWhats.add(c.getLocation());
            }
            for (Assertion p : (List<Assertion>) prevGroup) {
                previousWhats.add(p.getLocation());
            }
            // Current entries whose full location is not in the previous group, and vice versa
            List currentExtra = new ArrayList();
            List previousExtra = new ArrayList();
            for (Assertion c : (List<Assertion>) e.getValue()) {
                if (!previousWhats.contains(c.getLocation())) {
                    currentExtra.add(c);
                }
            }
            for (Assertion p : (List<Assertion>) prevGroup) {
                if (!currentWhats.contains(p.getLocation())) {
                    previousExtra.add(p);
                }
            }
            // Because each group is sorted by line number, the lowest-numbered extras on each side
            // are paired off, and only the surplus on the longer side is reported.
            int same = Math.min(currentExtra.size(), previousExtra.size());
            // Remaining current extras are genuinely new
            added.addAll(currentExtra.subList(same, currentExtra.size()));
            // Remaining previous extras are genuinely removed
            removed.addAll(previousExtra.subList(same, previousExtra.size()));
        }
        // Previous-only locations are removed
        for (List prevGroup : (Collection<List>) previousByLocation.values()) {
            removed.addAll(prevGroup);
        }

        // Preserve original list ordering
        for (Assertion a : (List<Assertion>) currentList) {
            // The membership sets pick the entries, and walking the input lists keeps their order
            // in the outputs; this depends on the entries' equals and hashCode.
            if (added.contains(a)) {
                newOut.add(a);
            }
        }
        for (Assertion a : (List<Assertion>) previousList) {
            if (removed.contains(a)) {
                fixedOut.add(a);
            }
        }
    }

    /**
     * Returns a map from line-stripped location to the assertions at it. Each list is sorted by
     * ascending line number, and locations without a line number (parsed as -1) come first.
     */
    private static Map groupAssertions(List assertions) {
        Map groups = new HashMap();
        for (Assertion a : (List<Assertion>) assertions) {
            String key = stripLineNumber(a.getLocation());
            ((List) groups.computeIfAbsent(key, k -> new ArrayList())).add(a);
        }
        // Sort each group by line number
        for (List group : (Collection<List>) groups.values()) {
            group.sort(Comparator.comparingInt((Assertion a) -> parseLineNumber(a.getLocation())));
        }
        return groups;
    }

    /**
     * Matches a colon and digits at the end of the string, optionally followed by one closing
     * parenthesis. Group 1 is the number; group 2 is the parenthesis or empty.
     */
    private static final java.util.regex.Pattern LINE_NUMBER_PATTERN =
            java.util.regex.Pattern.compile(":(\\d+)(\\)?)$");

    /** Strip the :lineNumber suffix before the closing paren, e.g. "Foo.java:42)" → "Foo.java)" */
    private static String stripLineNumber(String location) {
        java.util.regex.Matcher m = LINE_NUMBER_PATTERN.matcher(location);
        if (m.find()) {
            // Appending group 2 restores the parenthesis; a location without one, such as
            // Bar.java:7, becomes Bar.java.
            return location.substring(0, m.start()) + m.group(2);
        }
        return location;
    }

    private static int parseLineNumber(String location) {
        java.util.regex.Matcher m = LINE_NUMBER_PATTERN.matcher(location);
        if (m.find()) {
            // A digit run too long for an int makes parseInt throw NumberFormatException.
            return Integer.parseInt(m.group(1));
        }
        return -1;
    }

    public List getRegressions() {
        // Returns a read-only view, so it shows later changes made by compareWith.
        return Collections.unmodifiableList(regressedTests);
    }

    public List getNewAssertions() {
        // Only the new state assertions are returned here, not the record or log ones.
        return Collections.unmodifiableList(newStateAssertions);
    }

    public List<JUnitTestCase> getTests() {
        return Collections.unmodifiableList(allTests);
    }

    public ClientDelegate findFailedTest(String name) {
        // Linear scan over failed tests by path, returning null when none matches and the first
        // match when paths repeat.
        for (ClientDelegate delegate : (List<ClientDelegate>) failedTests) {
            if (delegate.getPath().equals(name)) {
                return delegate;
            }
        }
        return null;
    }

    public JUnitTestCase findTest(String name) {
        for (JUnitTestCase test : (List<JUnitTestCase>) allTests) {
            if (test.getPath().equals(name)) {
                return test;
            }
        }
        return null;
    }

    public void writeSummary(File file, Set options) throws IOException {
        // A failure to open the file is logged and the method returns normally. A write error,
        // detected through checkError after close, is thrown as IOException.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        PrintWriter writer;
        try {
            writer = new PrintWriter(file, StandardCharsets.UTF_8);
        }
        catch (Throwable ex) {
            Diagnostics.logger.error("Cannot write summary file", ex);
            return;
        }
        printSummary(writer, options);
        writer.close();
        if (writer.checkError()) {
            throw new IOException("Could not write summary file");
        }
        Diagnostics.logger.info("Wrote summary file " + file.getAbsolutePath());
    }

    @Override
    public String toString() {
        // The default string form includes every report section.
        return render(EnumSet.allOf(ReportOption.class));
    }

    public String render(Set options) {
        StringWriter tmp = new StringWriter();
        printSummary(new PrintWriter(tmp), options);
        return tmp.toString();
    }

    public void printSummary(PrintWriter out, Set options) {
        // hasContent records whether anything has been printed so far, so every section but the
        // first is preceded by one blank line. The header and system problems print whatever the
        // options are, and they do not set it.
        boolean hasContent = false;
        if (header != null && !header.isEmpty()) {
            out.println(header);
            out.println();
        }
        if (!systemProblems.isEmpty()) {
            out.println(TestProblem.formatAll(systemProblems));
        }
        if (options.contains(ReportOption.APPLICATION_INFO)) {
            if (rootResult != null) {
                out.println(rootResult);
                hasContent = true;
            }
        }
        // Printed whenever compareWith has run, even when REGRESSIONS is not requested.
        if (previousRootResult != null) {
            out.println("Regression analysis since " + previousRootResult);
            hasContent = true;
        }
        if (options.contains(ReportOption.REGRESSIONS)) {
            if (!regressedTests.isEmpty()) {
                if (hasContent) {
                    out.println();
                }
                out.println(regressedTests.size() + " tests regressed!");
                out.println();
                for (JUnitTestCase test : (List<JUnitTestCase>) regressedTests) {
                    out.println(test.describe());
                }
                hasContent = true;
            }
            // Each kind's new and fixed assertions follow the regressed tests, with hasContent
            // passed along between kinds.
            for (AssertionKind kind : AssertionKind.values()) {
                hasContent = printAssertionChanges(out, kind, hasContent);
            }
        }
        if (options.contains(ReportOption.FAILING_TESTS)) {
            if (!failingNodes.isEmpty()) {
                if (hasContent) {
                    out.println();
                }
                out.println(failingNodes.size() + " test nodes failed");
                out.println();
                for (TestNode node : (List<TestNode>) failingNodes) {
                    // Nodes with an empty description are counted in the heading but not listed.
                    String desc = node.describe(false);
                    if (!desc.isEmpty()) {
                        out.println(node.formatFailure(desc));
                    }
                }
                hasContent = true;
            }
            if (!failedTests.isEmpty()) {
                if (hasContent) {
                    out.println();
                }
                // For example, 3 failures among 40 test cases print "3 / 40 tests failed:".
                // Failing nodes are not part of either number.
                out.println(failedTests.size() + " / " + allTests.size() + " tests failed:");
                out.println();
                for (JUnitTestCase test : (List<JUnitTestCase>) failedTests) {
                    out.println(test.describe());
                }
                hasContent = true;
            }
        }
        // This section always sets hasContent, even when every kind prints only its "No …
        // assertions failed!" line.
        if (options.contains(ReportOption.ASSERTIONS)) {
            if (hasContent) {
                out.println();
            }
            for (AssertionKind kind : AssertionKind.values()) {
                printFailures(out, kind);
            }
            hasContent = true;
        }
        int testCount = allTests.size();
        if (hasContent) {
            out.println();
        }
        out.println(getStatsLine());
        // The pass line needs every test case to be PASSED, so any not-run test suppresses it.
        if (allPassed()) {
            out.println("All " + testCount + " tests passed!");
        }
        out.flush();
    }

    private boolean printAssertionChanges(PrintWriter out, AssertionKind kind, boolean hasContent) {
        // Prints the new and then the fixed assertions of one kind, each under a heading. Returns
        // the updated hasContent for the caller to pass on.
        List changed = kind.getNew(this);
        if (!changed.isEmpty()) {
            if (hasContent) {
                out.println();
            }
            out.println(changed.size() + " " + kind.getLabel() + " assertions are new!");
            out.println();
            for (Assertion assertion : (List<Assertion>) changed) {
                assertion.print(out);
            }
            hasContent = true;
        }
        List fixed = kind.getFixed(this);
        if (!fixed.isEmpty()) {
            if (hasContent) {
                out.println();
            }
            out.println(fixed.size() + " " + kind.getLabel() + " assertions were fixed");
            out.println();
            for (Assertion assertion : (List<Assertion>) fixed) {
                assertion.print(out);
            }
            hasContent = true;
        }
        return hasContent;
    }

    public String getStatsLine() {
        // Builds one line of fields separated by four spaces, e.g. "Total Tests: 40    Failed:
        // 4(+2,-1)    Passed: 35 …", ending with the three assertion kinds.
        int total = allTests.size();
        int passed = passedTests.size();
        String pad = "    ";

        StringBuilder line = new StringBuilder();
        line.append("Total Tests: ");
        line.append(total);

        int totalProblems = TestProblem.countFatal(systemProblems);
        // The problems field appears only when at least one problem is fatal.
        if (totalProblems > 0) {
            line.append(pad);
            line.append("Test System Problems: ");
            line.append(totalProblems);
        }

        line.append(pad);
        line.append("Failed: ");
        // Failed counts failing test cases and failing nodes together, while the delta beside it
        // comes only from regressed and fixed test cases.
        line.append(failedTests.size() + failingNodes.size());
        appendDelta(line, regressedTests, fixedTests);
        line.append(pad);
        line.append("Passed: ");
        line.append(passed);
        line.append(pad);
        line.append("Not Run: ");
        line.append(notRunTests.size());
        line.append(pad);
        line.append("Crashed: ");
        line.append(crashedTests.size());
        line.append(pad);
        line.append("Hung: ");
        line.append(hungTests.size());
        line.append(pad);
        appendAssertionStats(line, AssertionKind.JAVA);
        line.append(pad);
        appendAssertionStats(line, AssertionKind.CPP);
        line.append(pad);
        appendAssertionStats(line, AssertionKind.NITRO);

        return line.toString();
    }

    private void appendAssertionStats(StringBuilder line, AssertionKind kind) {
        // Appends the label, the number of failed entries of this kind with its new/fixed delta,
        // and then the total score as "hit N". N is signed against the previous summary when one
        // was compared. Example: 7 hits now and 4 before give "hit 7(+3)". Equal totals add no
        // suffix, and a current total of 0 prints no hit field at all.
        line.append(kind.getLabel());
        line.append(" ");
        line.append("Asserts: ");
        line.append(kind.getFailed(this).size());
        appendDelta(line, kind.getNew(this), kind.getFixed(this));

        int currentCount = countAssertions(kind.getFailed(this));
        if (currentCount > 0) {
            line.append(" hit ");
            line.append(currentCount);
            if (previousSummary != null) {
                int previousCount = countAssertions(kind.getFailed(previousSummary));
                if (currentCount > previousCount) {
                    line.append("(+");
                    line.append(currentCount - previousCount);
                    line.append(')');
                }
                else if (previousCount > currentCount) {
                    line.append("(-");
                    line.append(previousCount - currentCount);
                    line.append(')');
                }
            }
        }
    }

    public boolean allPassed() {
        // An empty summary passes, since 0 of 0 tests pass and there are no nodes or problems.
        return passedTests.size() == allTests.size() && failingNodes.isEmpty() && TestProblem.countFatal(systemProblems) == 0;
    }

    public void setSystemProblems(List problems) {
        // List.copyOf stores an unmodifiable copy, and it throws NullPointerException for a null
        // list or null element.
        systemProblems = List.copyOf(problems);
    }

    private static void appendDelta(StringBuilder line, List regressions, List fixed) {
        // Writes (+R,-F), (+R) or (-F), and nothing when both lists are empty; 2 regressions and 1
        // fix give (+2,-1).
        if (regressions.isEmpty() && fixed.isEmpty()) {
            return;
        }
        line.append('(');
        if (!regressions.isEmpty()) {
            line.append('+');
            line.append(regressions.size());
        }
        if (!fixed.isEmpty()) {
            if (!regressions.isEmpty()) {
                line.append(',');
            }
            line.append('-');
            line.append(fixed.size());
        }
        line.append(')');
    }

    private void printFailures(PrintWriter out, AssertionKind kind) {
        // Prints either one line saying nothing failed, or the errors and then the warnings. A
        // blank line separates the two only when both exist, and a trailing blank line follows.
        if (kind.getFailed(this).isEmpty()) {
            out.println("No " + kind.getLabel() + " assertions failed!");
        }
        else {
            List errors = kind.getErrors(this);
            if (!errors.isEmpty()) {
                out.println(errors.size() + " " + kind.getLabel() + " assertions caused errors in tests:");
                for (Assertion assertion : (List<Assertion>) errors) {
                    assertion.print(out);
                }
            }
            List warnings = kind.getWarnings(this);
            if (!warnings.isEmpty()) {
                if (!errors.isEmpty()) {
                    out.println();
                }
                out.println(warnings.size() + " " + kind.getLabel() + " assertions caused warnings in tests:");
                for (Assertion warning : (List<Assertion>) warnings) {
                    warning.print(out);
                }
            }
            out.println();
        }
    }

    public void addResults(ClientDelegate delegate) {
        // Each descendant supplied by forEachDescendant is passed to addResult in that order.
        delegate.forEachDescendant(this::addResult);
    }

    public void addResult(ClientDelegate delegate) {
        // The first delegate visited supplies the root result, even when the skip check below then
        // drops it.
        if (rootResult == null) {
            rootResult = delegate.getResult();
            assert Diagnostics.check(rootResult != null);
        }
        // A test or node that the run's shard or category selection leaves out is not counted at all.
        if (delegate.isSkipped()) {
            return;
        }
        // The message list is scanned once. Several crash markers still add the delegate to
        // crashedTests only once, and a crashed test is still classified by its status below.
        List resultItems = (List) delegate.resultsProperty().getValue();
        boolean failed = false;
        for (TestMessage resultItem : (List<TestMessage>) resultItems) {
            if (resultItem instanceof Violation assertion) {
                addStateAssertion(delegate, assertion);
            }
            else if (resultItem instanceof RecordAssertion assertion) {
                // Record and log assertions cast the delegate to JUnitTestCase, so they must only come
                // from test cases.
                addRecordAssertion((JUnitTestCase) delegate, assertion);
            }
            else if (resultItem instanceof LogAssertion assertion) {
                addLogAssertion((JUnitTestCase) delegate, assertion);
            }
            else if (resultItem instanceof CrashMarker) {
                failed = true;
            }
        }
        if (failed) {
            crashedTests.add(delegate);
        }
        if (delegate instanceof JUnitTestCase test) {
            // Adding the same test case twice would count it twice in every list; this check runs
            // only with assertions enabled.
            assert Diagnostics.check(!allTests.contains(delegate));
            // Any outcome other than FAILED or PASSED, including null, is counted as not run.
            TestOutcome status = (TestOutcome) test.getStatus().getValue();
            if (status == TestOutcome.FAILED) {
                failedTests.add(test);
            }
            else if (status == TestOutcome.PASSED) {
                passedTests.add(test);
            }
            else {
                notRunTests.add(test);
            }
            // Hanging is tracked apart from the outcome, so a hung test also appears in one of the
            // three outcome lists.
            if (test.hasHung()) {
                hungTests.add(test);
            }
            allTests.add(test);
        }
        else {
            // Every delegate that is not a JUnitTestCase must be a TestNode.
            TestNode node = (TestNode) delegate;
            if (node.isFailed()) {
                failingNodes.add(node);
            }
        }
    }

    public List getCrashed() {
        return Collections.unmodifiableList(crashedTests);
    }

    public List<JUnitTestCase> getHung() {
        return Collections.unmodifiableList(hungTests);
    }

    private void addStateAssertion(ClientDelegate delegate, Violation assertion) {
        // Entries are keyed by the full location, line number included. The first hit creates an
        // entry and appends it to the ordered list, and later hits from any delegate are added to
        // that entry. The map gives lookup by location, and the list keeps first-seen order for
        // reporting and diffing.
        String key = assertion.getLocation();
        TestFailureReport entry = (TestFailureReport) stateAssertionIndex.get(key);
        if (entry == null) {
            entry = new TestFailureReport(delegate, assertion);
            stateAssertionIndex.put(key, entry);
            stateAssertions.add(entry);
        }
        else {
            entry.addAssertion(delegate, assertion);
        }
    }

    private void addRecordAssertion(JUnitTestCase test, RecordAssertion assertion) {
        // Same scheme as for state assertions, applied to record assertions coming from test
        // cases.
        String key = assertion.getLocation();
        RecordAssertionGroup group = (RecordAssertionGroup) recordAssertionIndex.get(key);
        if (group == null) {
            group = new RecordAssertionGroup(test, assertion);
            recordAssertionIndex.put(key, group);
            recordAssertions.add(group);
        }
        else {
            group.addAssertion(test, assertion);
        }
    }

    private void addLogAssertion(JUnitTestCase test, LogAssertion assertion) {
        // Same scheme again, applied to log assertions coming from test cases.
        String key = assertion.getLocation();
        LogAssertionGroup group = (LogAssertionGroup) logAssertionIndex.get(key);
        if (group == null) {
            group = new LogAssertionGroup(test, assertion);
            logAssertionIndex.put(key, group);
            logAssertions.add(group);
        }
        else {
            group.addAssertion(test, assertion);
        }
    }

    static final ScoreDescendingComparator formatter = new ScoreDescendingComparator();
    /**
     * Taken from the first delegate passed to addResult and never replaced afterwards.
     */
    private TestResultEntry rootResult;
    public TestSummary() {
    }

    public void setHeader(String header) {
        this.header = header;
    }
    /**
     * Filled by addResult. Each test case lands in exactly one of failed, passed and not-run, and
     * may also be in crashed or hung; crashed can also hold nodes.
     */
    private final List crashedTests = new ArrayList();
    private final List failedTests = new ArrayList();
    private final List passedTests = new ArrayList();
    private final List hungTests = new ArrayList();
    private final List failingNodes = new ArrayList();
    /**
     * Each index map and its list are kept in step by the add methods, so every list entry is the
     * map value for its location.
     */
    private final Map stateAssertionIndex = new HashMap();
    final List stateAssertions = new ArrayList();
    private final Map recordAssertionIndex = new HashMap();
    final List recordAssertions = new ArrayList();
    private final Map logAssertionIndex = new HashMap();
    final List logAssertions = new ArrayList();
    private final List allTests = new ArrayList(50);
    /**
     * This field and the regression, fix and new/fixed lists are filled only by compareWith, and
     * stay empty or null until it runs.
     */
    private TestResultEntry previousRootResult;
    private final List regressedTests = new ArrayList();
    private final List fixedTests = new ArrayList();
    private final List notRunTests = new ArrayList(50);
    final List newStateAssertions = new ArrayList();
    final List fixedStateAssertions = new ArrayList();
    final List newRecordAssertions = new ArrayList();
    final List fixedRecordAssertions = new ArrayList();
    final List newLogAssertions = new ArrayList();
    final List fixedLogAssertions = new ArrayList();
    private TestSummary previousSummary;
    private String header;
    /**
     * Starts as an empty immutable list, so reporting works before setSystemProblems is called.
     */
    private List systemProblems = List.of();
}
