/*
 * Strict UTF-8 decoding of byte arrays.
 */
package com.drarovan.base.io;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/** Text conversions of transferred bytes. */
public final class Controller {
  private Controller() {
  }

  /** Decodes UTF-8; malformed bytes throw rather than turn into replacement characters. */
  public static String toText(final byte[] bytes) throws IOException {
    // REPORT makes decode throw CharacterCodingException, which is an IOException, instead of
    // substituting characters; an empty array gives "".
    return StandardCharsets.UTF_8.newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
        .decode(ByteBuffer.wrap(bytes))
        .toString();
  }
}
