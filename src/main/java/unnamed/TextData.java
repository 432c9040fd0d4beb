/*
 * Encodes to UTF-8 once; getBytes returns a copy, so callers cannot change the stored bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** A text entry of transferred content, kept as UTF-8. */
public final class TextData {
  private final byte[] bytes;

  public TextData(final String text) {
    this.bytes = text.getBytes(StandardCharsets.UTF_8);
  }

  public byte[] getBytes() {
    return bytes.clone();
  }
}
