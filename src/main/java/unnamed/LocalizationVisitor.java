package unnamed;

/** Receives the localization keys that describe something, each with the module that scopes it. */
public interface LocalizationVisitor {
  void visitLocalizationKey(CheckModule scope, String key);
}
