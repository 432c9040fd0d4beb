package unnamed;

/** A text that should hold a number or an id does not. */
public class IdFormatException extends Exception {
  public IdFormatException(final String message) {
    super(message);
  }
}
