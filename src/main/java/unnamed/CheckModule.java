/*
 * Is the base of modules that create their log categories, reporters and error messages. Each of
 * these is built on request from the module's name or from the module itself. getLogCategory and
 * createCategory delegate to createLogCategory, and getAssertionReporter and getReporter delegate
 * to createReporter, so none of them caches, and every call returns a new object. Subclasses
 * usually create one of each during static initialisation and keep it.
 */
package unnamed;

/**
 * A named part of the program that owns a log category and an assertion reporter. Its checks
 * report failures under the module's name.
 */
public abstract class CheckModule {
  private final String name;

  protected CheckModule(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public LogCategory createLogCategory() {
    return new LogCategory(name);
  }

  public LogCategory getLogCategory() {
    return createLogCategory();
  }

  public LogCategory createCategory() {
    return createLogCategory();
  }

  public AssertionReporter createReporter() {
    return new AssertionReporter(this);
  }

  public AssertionReporter getAssertionReporter() {
    return createReporter();
  }

  public AssertionReporter getReporter() {
    return createReporter();
  }

  public ErrorMessage errorMessage(final String key) {
    return new ErrorMessage(this, key);
  }

  /** The module's text for the key. This build has no translation tables: a text is its key. */
  public String translate(final String key) {
    // format builds on this, so giving it real tables would change formatted text too.
    return key;
  }

  /** The text for the key with its arguments, e.g. "progress 42"; without translation tables, the key and the arguments. */
  public String format(final String key, final Object... args) {
    final StringBuilder text = new StringBuilder(translate(key));
    // Each argument gets a space before it and none after, so no arguments returns the bare key.
    // For example, format("a", 1, null) gives "a 1 null", since a null argument is appended as
    // "null".
    for (final Object arg : args) {
      text.append(' ').append(arg);
    }
    return text.toString();
  }

  @Override
  public String toString() {
    return name;
  }
}
