/*
 * Registers the float-gui-widgets check module and its assertion helpers, each tied to a tag and a
 * severity. Condition checks return true when the condition holds and otherwise return the
 * reporter's result. Fail helpers always report, with an Illegal state: message. checkCondition is
 * a plain alias for checkMajor, so it reports under dev-a with MAJOR severity.
 */
package unnamed;

public final class GuiWidgetsChecks extends CheckModule {

    private GuiWidgetsChecks() {
        super("float-gui-widgets");
    }

    public static final GuiWidgetsChecks instance = new GuiWidgetsChecks();

    /**
     * Built from instance, so it must stay below that field, because static initializers run top
     * to bottom.
     */
    public static final LogCategory category = instance.createCategory();
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.CRITICAL, condition, "");
    }

    /** Checks that what a factory built is there. */
    public static boolean checkMajor2(Object value) {
        // Delegates the null test to the boolean overload below. A boxed Boolean argument binds to
        // this Object overload rather than the boolean one, because overload resolution first
        // tries matches without unboxing. In that case only non-null is checked, not the value, so
        // Boolean.FALSE passes.
        return checkMajor2(value != null);
    }

    @Deprecated
    public static boolean checkMajor2(boolean condition) {
        return condition ? true : reporter.report("dev-b", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajorMessage(boolean condition, String message) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, message);
    }

    @Deprecated
    public static boolean checkMajor3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean failMajor(String state) {
        return reporter.report("dev-c", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkMinor(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MINOR, condition, "");
    }

    @Deprecated
    public static boolean failMinor(String state) {
        // Like failMajor, but reported with MINOR severity.
        return reporter.report("dev-c", Severity.MINOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkCritical2(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor4(boolean condition) {
        return condition ? true : reporter.report("dev-d", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean failMajor2(String state) {
        // Unconditional MAJOR report under dev-d rather than dev-c.
        return reporter.report("dev-d", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkMajor5(boolean condition) {
        return condition ? true : reporter.report("dev-f", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor6(boolean condition) {
        return condition ? true : reporter.report("dev-g", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean failMajor3(String state) {
        // Unconditional MAJOR report under dev-g.
        return reporter.report("dev-g", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkMajor7(boolean condition) {
        return condition ? true : reporter.report("dev-h", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical3(boolean condition) {
        return condition ? true : reporter.report("dev-h", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor8(boolean condition) {
        return condition ? true : reporter.report("dev-e", Severity.MAJOR, condition, "");
    }

  /**
   * Forwards to checkMajor, so a false condition is reported under dev-a with MAJOR severity and
   * an empty message.
   */
  public static boolean checkCondition(final boolean condition) {
    return checkMajor(condition);
  }
}
