/*
 * Holds two static conversions: bytes to lowercase hex, and strict decimal text to a double.
 */
package unnamed;

import java.util.HexFormat;
import java.util.regex.Pattern;

/** Turns values into short codes and back: digests into file-name text, text into numbers. */
public final class FourCc {
  private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

  private FourCc() {
  }

  /** The bytes as lowercase hexadecimal digits, two per byte. */
  public static String encode(final byte[] bytes) {
    // Bytes 0x0A and 0xFF give "0aff"; an empty array gives the empty string.
    return HexFormat.of().formatHex(bytes);
  }

  /** Reads a plain decimal number such as "-1.5" or "2e-3"; anything else is refused. */
  public static double parseDouble(final String text) throws IdFormatException {
    // The whole-string match refuses text Double.parseDouble would take, such as "NaN", "1.5f" or
    // padded spaces.
    if (!DECIMAL.matcher(text).matches()) {
      throw new IdFormatException("Not a decimal number: \"" + text + "\"");
    }
    return Double.parseDouble(text);
  }
}
