/*
 * Each reporter owns a log category created from its module. A passing condition returns true
 * without logging anything. A failure is logged and then decided by the current handler, which
 * also receives the caller's stack trace.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Reports failed checks of one module: logs the module, tag, severity and message, then lets the
 * current {@link AssertionHandler} decide. Answers false when the failure must throw.
 */
public final class AssertionReporter {
  private final CheckModule module;
  private final LogCategory log;

  public AssertionReporter(final CheckModule module) {
    this.module = module;
    this.log = module.createLogCategory();
  }

  public boolean report(final String tag, final Severity severity, final boolean condition, final String message) {
    if (condition)
      return true;
    log.error("Check failed [" + tag + "] " + severity + (message == null || message.isEmpty() ? "" : ": " + message));
    final AssertionHandler handler = AssertionHandler.getCurrent();
    // With no handler set, the failure must throw and report returns false. A handler that answers
    // false makes report return true, so the check passes.
    final boolean mustThrow = handler == null
      || handler.handle(tag, module, severity, message, Thread.currentThread().getStackTrace());
    return !mustThrow;
  }

  /** Like {@link #report(String, Severity, boolean, String)}; the message is built only on failure. */
  public boolean report(final String tag, final Severity severity, final boolean condition, final Supplier<?> message) {
    // The supplier is called only when the condition fails; String.valueOf turns a null result
    // into "null".
    return condition || report(tag, severity, false, String.valueOf(message.get()));
  }

  public boolean reportLazily(final String tag, final Severity severity, final boolean condition,
    final Supplier<?> message) {
    // Identical to the supplier form of report.
    return report(tag, severity, condition, message);
  }
}
