/*
 * Abstract checked exception whose message is built anew on every getMessage call, by formatting
 * the subclass's error message with its arguments.
 */
package unnamed;

/**
 * A checked exception whose text is a module's error message filled in with arguments.
 */
public abstract class LocalizedException extends Exception {
  protected LocalizedException() {
  }

  public abstract ErrorMessage getErrorMessage();

  protected abstract Object[] getMessageArguments();

  @Override
  public String getMessage() {
    return getErrorMessage().format(getMessageArguments());
  }
}
