/*
 * Checks a license string loaded through the native SDK. The string's first ';'-separated field is
 * a dot-separated signed key. That key must verify against one of two embedded Ed25519 public
 * keys, and its JSON payload must pass the time checks. A layout with too few separators gives
 * NOT_PRESENT, a failed signature or time check gives invalid, and any exception becomes
 * NOT_PRESENT.
 */
package com.drarovan.base.external_license;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonParser;
import com.drarovan.base.json.scanner.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Base64;

public class AlphaThetaLicenseChecker {

  public static AlphaThetaLicenseChecker getInstance() {
    return instance;
  }

  private static final AlphaThetaLicenseChecker instance = new AlphaThetaLicenseChecker();

  private AlphaThetaLicenseChecker() {}

  public LicenseResult checkLicense() {
    try {
      // Exceptions from the native load, from Base64 decoding or from parsing all end here, so a
      // corrupt string reads as absent rather than invalid.
      return verifyLicense(LicenseSdk.nativeLibrary().loadAlphaThetaLicenseFromSDK());
    } catch (final Exception e) {
      return LicenseResult.NOT_PRESENT;
    }
  }

  LicenseResult verifyLicense(final String license) {

    if (license == null) return LicenseResult.NOT_PRESENT;

    final int separatorCount = 5;

    // The loop fills slots 1 to 4 with the first four ';' positions, each search starting just
    // after the previous one. Slot 0 stays 0. For "K;a;b;c;d" the slots become 0,1,3,5,7, and
    // fewer than four separators gives NOT_PRESENT.
    final int[] separatorIndices = new int[separatorCount];

    for (int i = 1; i < separatorIndices.length; ++i) {
      final int fromIndex = separatorIndices[i - 1] + 1;

      final int index = license.indexOf(';', fromIndex);

      if (index == -1) return LicenseResult.NOT_PRESENT;

      separatorIndices[i] = index;
    }

    // The key runs from the start of the string up to the first ';', which is "K" in the example
    // above.
    final String signingKey = license.substring(separatorIndices[0], separatorIndices[1]);

    if (!verifySignature(
        "MCowBQYDK2VwAyEASlfYciDU+Xf7fDUN3JkmQUBE/Oow44Z/hvinfR9P44o=",
        signingKey)) {
      // The second key is tried only after the first rejects, so a signature from either key is
      // accepted.
      if (!verifySignature(
          "MCowBQYDK2VwAyEAiVw10I3fEmAz5bSnRu3z/NLFyHL9BsM1CE11FO6XY2A=",
          signingKey)) {
        return LicenseResult.invalid();
      }
    }

    return checkKeyInfo(signingKey);
  }

  /** Checks the times in the key info of a token whose signature has been verified. */
  LicenseResult checkKeyInfo(final String signingKey) {
    String productName = "", productId = "";
    long issued = -1, expires = -1, supportUntil = -1;

    // The first and last dots bound the payload of header.payload.signature. A key with no dot, or
    // with only one dot, is rejected.
    final int index1 = signingKey.indexOf('.');

    if (index1 == -1) return LicenseResult.invalid();

    final int index2 = signingKey.lastIndexOf('.');

    if (index2 == -1 || index1 == index2) return LicenseResult.invalid();

    final String payload = signingKey.substring(index1 + 1, index2);

    // URL-safe Base64. An invalid character throws IllegalArgumentException, which checkLicense
    // turns into NOT_PRESENT.
    final byte[] decoded = Base64.getUrlDecoder().decode(payload);

    try {
      // The decoded bytes are read with the platform default charset.
      final JsonObject keyInfo = JsonParser.parseObject(new String(decoded));

      productName = keyInfo.getString("product_name");

      productId = keyInfo.getString("your_product_id");

      issued = keyInfo.getLong("issued");

      expires = keyInfo.getLong("token_expiry");

      supportUntil = keyInfo.getLong("end_of_subscription");
    } catch (final JSONException e) {
      return LicenseResult.invalid();
    }

    // Equal times are rejected too, as when issued == expires.
    if (issued >= expires) { // Key is invalid if expiration dates predate issuing dates.
      return LicenseResult.invalid();
    }

    final long currentTimeSeconds = System.currentTimeMillis() / 1000;

    // Times are Unix seconds, and 30 days is 2,592,000 seconds. The check rejects a key issued
    // more than 30 days ago, a key whose subscription end has passed, and a key whose lifetime
    // exceeds 30 days. With now = 10,000,000, issued must be at least 7,408,000, and a key issued
    // at 9,000,000 may expire no later than 11,592,000.
    final long w30d = 30L * 24L * 3600L;

    // Reject if keys are invalid due to timing considerations.
    if ((currentTimeSeconds - w30d) > issued
        || supportUntil < currentTimeSeconds || (expires - issued) > w30d) {
      return LicenseResult.invalid();
    }

    return LicenseResult.VALID;
  }

  private boolean verifySignature(final String pubKeyString, final String key) {
    // parsePublicKey returns null when the key has the wrong length or the KeyFactory rejects it,
    // and that counts as a failed signature.
    final PublicKey publicKey = LicenseSdk.parsePublicKey(pubKeyString);

    if (publicKey == null) {
      return false;
    }

    return verifyToken(publicKey, key);
  }

  private boolean verifyToken(final PublicKey publicKey, final String token) {
    final int separator = token.lastIndexOf('.');

    // At least two dots are required. The signed data is everything before the last dot, header
    // and payload together, and the text after it is the URL-safe Base64 signature.
    if (separator < 0 || token.indexOf('.') == separator) {
      return false;
    }

    final byte[] data = token.substring(0, separator).getBytes(StandardCharsets.US_ASCII);

    final byte[] sig = Base64.getUrlDecoder().decode(token.substring(separator + 1));

    return LicenseSdk.verifyEd25519(publicKey, data, sig);
  }
}
