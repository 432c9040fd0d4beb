/*
 * Callback for collecting localization keys per module, plus a static check that defers to the
 * main application.
 */
package unnamed;

/** Receives the localization keys that describe something, each with the module that scopes it. */
public interface LocalizationVisitor {
  void visitLocalizationKey(CheckModule scope, String key);

  /** A check of the main application's module (the scope of its localization keys). */
  static boolean check(final boolean condition) {
    return FloatMainApp.checkMajor3(condition);
  }
}
