/*
 * Both constructors pass straight to Exception; TemplateProcessor uses the form with a cause to
 * wrap I/O, reflection and runtime failures.
 */
package unnamed;

/**
 * Checked exception thrown when a template folder cannot be read, a placeholder cannot be filled
 * from the data model, or the rendered files cannot be written.
 */
public class TemplateException extends Exception {
  public TemplateException(final String message) {
    super(message);
  }

  public TemplateException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
