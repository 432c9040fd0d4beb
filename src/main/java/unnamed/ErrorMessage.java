/*
 * Pairs a check module with a message key, and formats the key followed by its arguments.
 */
package unnamed;

import java.util.Arrays;
import java.util.stream.Collectors;

/** A user-facing error message of a module, named by its key and filled in with arguments. */
public final class ErrorMessage {
  private final CheckModule module;
  private final String key;

  public ErrorMessage(final CheckModule module, final String key) {
    this.module = module;
    this.key = key;
  }

  public CheckModule getModule() {
    return module;
  }

  public String getKey() {
    return key;
  }

  /** The message's text: its key, then its arguments. */
  public String format(final Object... arguments) {
    // With no arguments, or a null array, the text is the bare key.
    if (arguments == null || arguments.length == 0)
      return key;
    // Example: key "x" with the arguments 1 and null gives "x: 1, null".
    return key + ": " + Arrays.stream(arguments).map(String::valueOf).collect(Collectors.joining(", "));
  }

  @Override
  public String toString() {
    return module.getName() + "/" + key;
  }
}
