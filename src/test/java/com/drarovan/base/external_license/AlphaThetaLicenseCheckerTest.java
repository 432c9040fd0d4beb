/*
 * Tests AlphaThetaLicenseChecker with tokens made of three dot-separated parts: a fixed header
 * segment, the key-info JSON in URL-safe Base64, and a signature of 64 zero bytes. verifyLicense
 * takes such a token followed by semicolon fields, and the test expects INVALID for a token whose
 * signature is this one. The time-window rules on the key info are therefore tested by calling
 * checkKeyInfo directly, so they are reached without a valid signature.
 */
package com.drarovan.base.external_license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class AlphaThetaLicenseCheckerTest {

  /**
   * One day in seconds, because the key-info times are Unix seconds taken as currentTimeMillis /
   * 1000.
   */
  private static final long DAY = 24L * 3600L;

  private final AlphaThetaLicenseChecker checker = AlphaThetaLicenseChecker.getInstance();

  /**
   * The key info is encoded URL-safe without padding, as is the zero signature, and the three
   * parts are joined with dots.
   */
  private static String token(final String keyInfo) {
    final Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
    return "eyJhbGciOiJFZERTQSJ9." + encoder.encodeToString(keyInfo.getBytes(StandardCharsets.UTF_8))
        + "." + encoder.encodeToString(new byte[64]);
  }

  /**
   * Only the three times change between cases; the product fields stay fixed.
   */
  private static String keyInfo(final long issued, final long expiry, final long subscriptionEnd) {
    return "{\"product_name\":\"Studio\",\"your_product_id\":\"1\",\"issued\":" + issued
        + ",\"token_expiry\":" + expiry + ",\"end_of_subscription\":" + subscriptionEnd + "}";
  }

  @Test
  void unsignedOrMalformedTokensAreRejected() {
    assertEquals(LicenseState.NOT_PRESENT, checker.verifyLicense(null).state);
    // With three semicolons even a dotted token gives NOT_PRESENT, whereas the four-semicolon form
    // used with real tokens below gives INVALID when the token lacks its three dot-separated
    // parts.
    assertEquals(LicenseState.NOT_PRESENT, checker.verifyLicense("a.b.c;;;").state);
    assertEquals(LicenseState.INVALID, checker.verifyLicense("abc;;;;").state);
    assertEquals(LicenseState.INVALID, checker.verifyLicense("abc.def;;;;").state);
  }

  @Test
  void signatureByNeitherEmbeddedKeyIsRejected() {
    final long now = System.currentTimeMillis() / 1000;
    assertEquals(LicenseState.INVALID,
        checker.verifyLicense(token(keyInfo(now, now + DAY, now + 30 * DAY)) + ";;;;").state);
  }

  @Test
  void keyInfoOutsideItsTimeWindowOrUnreadableIsRejected() {
    final long now = System.currentTimeMillis() / 1000;
    // expiry not after issued; issued over 30 days ago; subscription ended; window over 30 days
    for (final String keyInfo : new String[]{
        keyInfo(now, now, now + DAY),
        keyInfo(now - 31 * DAY, now - 30 * DAY, now + DAY),
        keyInfo(now, now + DAY, now - 1),
        keyInfo(now, now + 31 * DAY, now + 40 * DAY),
        "{\"product_name\":\"Studio\",\"your_product_id\":\"1\",\"issued\":" + now + "}",
        "{\"product_name\":\"Studio\""}) {
      // The key info is passed as the assertion message, so a failure names the case that passed.
      assertEquals(LicenseState.INVALID, checker.checkKeyInfo(token(keyInfo)).state, keyInfo);
    }
  }
}
