/*
 * Checks a reply fetched through the native SDK in the form "status;signature;payload". A
 * non-success status maps directly to a result. Otherwise the Base64 signature must verify the
 * payload text against an embedded Ed25519 key. The payload, a JSON array, must then hold the
 * expected product id, a timestamp within three days of now, and no error entry. Exceptions
 * anywhere in the chain make checkLicense report NOT_PRESENT.
 */
package com.drarovan.base.external_license;

import com.drarovan.base.json.parser.JsonArray;
import com.drarovan.base.json.parser.JsonParser;
import com.drarovan.base.json.parser.JsonValue;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnInt64ValueException;
import com.drarovan.base.json.parser.UnexpectedTokenException;
import com.drarovan.base.json.scanner.InvalidUnicodeEscapeCharacterException;
import com.drarovan.base.json.scanner.UnknownEscapeCharacterException;
import com.drarovan.base.json.scanner.UnrecognizedTokenException;
import com.drarovan.base.json.scanner.UnterminatedStringException;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.time.Instant;
import java.util.Base64;

import unnamed.BaseExternalLicenseModule;

public class PluginBoutiqueLicenseChecker {

  public static PluginBoutiqueLicenseChecker getInstance() {
    return instance;
  }

  private static final PluginBoutiqueLicenseChecker instance =
      new PluginBoutiqueLicenseChecker();

  public LicenseResult checkLicense() {
    try {
      // The parse exceptions declared below, and any runtime exception, end here, so a malformed
      // reply counts as absent rather than invalid.
      return verifyLicense(LicenseSdk.nativeLibrary().loadPluginboutiqueLeaseFromSDK());
    } catch (final Exception e) {
      return LicenseResult.NOT_PRESENT;
    }
  }

  // private methods

  LicenseResult verifyLicense(final String packedReply)
      throws NotAStringValueException, NotAnInt64ValueException, UnexpectedTokenException,
      InvalidUnicodeEscapeCharacterException, UnknownEscapeCharacterException,
      UnrecognizedTokenException, UnterminatedStringException {
    // 1. Parse partial reply.
    if (packedReply == null) return LicenseResult.NOT_PRESENT;

    // A reply with fewer than two ';' parses to null, giving NOT_PRESENT.
    final ManagerReply partialReply = parseResponse(packedReply);

    if (partialReply == null) return LicenseResult.NOT_PRESENT;

    // Only these two statuses carry a named reason. Every other non-success code, including
    // UNKNOWN_ERROR, becomes a generic invalid.
    if (partialReply.status != ManagerStatus.SUCCESS) {
      if (partialReply.status == ManagerStatus.MANAGER_APP_NOT_FOUND) {
        return LicenseResult.NOT_PRESENT;
      } else if (partialReply.status == ManagerStatus.NOT_LOGGED_IN) {
        return LicenseResult.invalidWithReason("not_logged_in");
      } else if (partialReply.status == ManagerStatus.NO_ACTIVE_LICENSE) {
        return LicenseResult.invalidWithReason("no_active_license");
      } else {
        return LicenseResult.invalid();
      }
    }

    // 2. Verify signature.

    final byte[] signature = Base64.getDecoder().decode(partialReply.signature);

    final String theProdKey = "v04EBF8WeeDIinYY/1WF8M357pk2sh31/E4gkkpmILs=";

    final PublicKey prodKey = LicenseSdk.parsePublicKey(theProdKey);

    // The signature covers the payload's UTF-8 bytes exactly as received, before any parsing.
    final byte[] payloadBytes = partialReply.payload.getBytes(StandardCharsets.UTF_8);

    if (!LicenseSdk.verifyEd25519(prodKey, payloadBytes, signature)) {
      return LicenseResult.invalid();
    }

    return checkPayload(partialReply);
  }

  /** Checks the payload of a reply whose signature has been verified. */
  LicenseResult checkPayload(final ManagerReply partialReply)
      throws NotAStringValueException, NotAnInt64ValueException, UnexpectedTokenException,
      InvalidUnicodeEscapeCharacterException, UnknownEscapeCharacterException,
      UnrecognizedTokenException, UnterminatedStringException {
    // 3. Parse payload.

    final JsonArray payload = JsonParser.parseArray(partialReply.payload);

    // Elements 0 to 2 are read below, so a shorter array is rejected before indexing.
    if (payload.size() < 3) return LicenseResult.invalid();

    // 4. Check the product's own id.

    final String ownProductId = ((JsonValue) payload.get(0)).asString();

    // Any other product id falls to the else branch and is rejected.
    if (ownProductId.equals("f7ffc4e6-c237-46a4-a5d2-5c77986d51ed")) {
      // 5. Compare the epoch. Should not be off by more than 3 days.

      final long timestamp = ((JsonValue) payload.get(1)).asInt64();

      final long now = Instant.now().getEpochSecond();

      final long threeDays = 3 * 24 * 3600;

      // The tolerance applies in both directions. With now = 1,000,000, timestamps from 740,800 to
      // 1,259,200 pass, since three days is 259,200 seconds.
      if (Math.abs(now - timestamp) > threeDays) {
        return LicenseResult.invalid();
      }

      // 6. Check error message.

      if (((JsonValue) payload.get(2)).asStringOrNull() != null) return LicenseResult.invalid();

      return LicenseResult.VALID;
    } else {
      return LicenseResult.invalid();
    }
  }

  ManagerReply parseResponse(final String response) {
    final int separator1 = response.indexOf(';');
    // The second search starts after the first separator, so "0;sig;[1]" splits into status "0",
    // signature "sig" and payload "[1]". The payload keeps any later ';'.
    final int separator2 = response.indexOf(';', separator1 + 1);

    if (separator1 == -1 || separator2 == -1) {
      return null;
    }

    final ManagerStatus status = parseStatus(response.substring(0, separator1));

    final String sig = response.substring(separator1 + 1, separator2);

    final String payload = response.substring(separator2 + 1);

    return new ManagerReply(status, sig, payload);
  }

  ManagerStatus parseStatus(final String statusString) {
    try {
      final int index = Integer.parseInt(statusString);

      // Codes index ManagerStatus by ordinal, so "2" gives NOT_LOGGED_IN. Out-of-range codes give
      // UNKNOWN_ERROR, and so do non-numeric ones when assertions are disabled.
      if (0 <= index && index < ManagerStatus.values().length) {
        return ManagerStatus.values()[index];
      }
    } catch (final NumberFormatException e) {
      assert BaseExternalLicenseModule.fail("Unexpected");
    }

    return ManagerStatus.UNKNOWN_ERROR; // defensive
  }
}
