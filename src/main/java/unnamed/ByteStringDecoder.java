/*
 * Decodes byte arrays into strings through one static codec built from fixed ASCII key bytes and
 * the number 8, and rethrows any IOException as IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ByteStringDecoder {
	private final static byte[] encodedData = "KEY_PLACEHOLDER".getBytes(StandardCharsets.US_ASCII);

	private final static StringCodec decoder = new ByteCodec(encodedData, 8);

	public static String decode(byte[] encoded) {
		try {
			return decoder.decodeString(encoded);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
