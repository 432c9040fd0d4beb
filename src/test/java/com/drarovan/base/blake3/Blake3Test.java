/*
 * Checks the local Blake3 against a fixed digest and against Apache Commons Codec for input longer
 * than one chunk. It also checks that hashing in pieces matches hashing at once, that digest
 * resets the state, and that a clone continues independently from the state it copied.
 */
package com.drarovan.base.blake3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class Blake3Test {
  private static final HexFormat HEX = HexFormat.of();

  @Test
  void digestIsStandardBlake3WholeOrInPieces() throws Exception {
    assertEquals("af1349b9f5f9a1a6a0404dea36dcc9499bcb25c9adc112b7cc9a93cae41f3262",
        HEX.formatHex(new Blake3().digest()));

    // More than one 1024-byte chunk, so the chunk tree is used.
    final byte[] input = new byte[3000];
    for (int i = 0; i < input.length; i++)
      input[i] = (byte) (i % 251);
    final byte[] whole = new Blake3().digest(input);
    assertEquals(32, whole.length);
    assertArrayEquals(org.apache.commons.codec.digest.Blake3.hash(input), whole);

    final Blake3 pieces = new Blake3();
    // The pieces are 1, 1500 and 1499 bytes, 3000 in all; the middle piece crosses the first chunk
    // boundary.
    pieces.update(input[0]);
    pieces.update(input, 1, 1500);
    pieces.update(input, 1501, input.length - 1501);
    assertArrayEquals(whole, pieces.digest());
    // digest() resets: the same object then hashes from the start.
    assertArrayEquals(whole, pieces.digest(input));
  }

  @Test
  void cloneContinuesFromTheSameState() throws Exception {
    final Blake3 digest = new Blake3();
    digest.update("hello ".getBytes(StandardCharsets.UTF_8));
    // From here the original and the clone take different suffixes, so matching digests show they
    // share no state.
    final Blake3 copy = (Blake3) digest.clone();
    digest.update("world".getBytes(StandardCharsets.UTF_8));
    copy.update("there".getBytes(StandardCharsets.UTF_8));

    assertArrayEquals(Blake3Hashes.hashString("hello world"), digest.digest());
    assertArrayEquals(Blake3Hashes.hashString("hello there"), copy.digest());
  }
}
