/*
 * Single entry point for the external license checks. Each public check delegates to a checker
 * singleton, and the checkers reach native code through the one ExternalLicenseUtilNative held by
 * this instance. It also supplies the shared Ed25519 helpers that turn embedded keys into
 * PublicKey objects and verify signatures.
 */
package com.drarovan.base.external_license;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.apache.commons.lang3.ArrayUtils;

public class LicenseSdk {

  public static LicenseSdk getInstance() {
    return instance;
  }

  static ExternalLicenseUtilNative nativeLibrary() {
    return instance.nativeLibrary;
  }

  private static final LicenseSdk instance = new LicenseSdk();

  public LicenseLease spliceLicense() {
    return SpliceLicenseChecker.getInstance().checkLicense();
  }

  public LicenseResult pluginBoutiqueLicense() {
    return PluginBoutiqueLicenseChecker.getInstance().checkLicense();
  }

  public LicenseResult alphaThetaLicense() {
    return AlphaThetaLicenseChecker.getInstance().checkLicense();
  }

  public void notifyPerpetualLicense() {
    nativeLibrary().notifyAlphaThetaAboutPerpetualLicense();
  }

  // package methods

  static boolean verifyEd25519(
      final PublicKey publicKey, final byte[] data, final byte[] signature) {
    // Any exception, such as from an unusable key or a malformed signature, yields false, so
    // callers treat it as a failed signature.
    try {
      final Signature sig = Signature.getInstance("Ed25519");

      sig.initVerify(publicKey);

      sig.update(data);

      return sig.verify(signature);
    } catch (final Exception e) {
      return false;
    }
  }

  static PublicKey parsePublicKey(final String publicKeyString) {
    final byte[] decoded = Base64.getDecoder().decode(publicKeyString);

    // A 12-byte prefix that, followed by the 32 raw key bytes, forms the 44-byte encoding passed
    // to X509EncodedKeySpec.
    final byte[] minimalEd25519PubKeyPrefix =
        new byte[]{0x30, 0x2A, 0x30, 0x05, 0x06, 0x03, 0x2B, 0x65, 0x70, 0x03, 0x21, 0x00};

    final byte[] pubKey;

    // Two inputs are accepted: 44 bytes already carrying the prefix, used as they are, or 32 raw
    // bytes, which get the prefix added. Any other length returns null. Text that is not valid
    // Base64 throws before this point.
    if (decoded.length == 32 + minimalEd25519PubKeyPrefix.length) {
      assert ArrayUtils.startsWith(decoded, minimalEd25519PubKeyPrefix);

      pubKey = decoded;
    } else if (decoded.length == 32) {
      pubKey = ArrayUtils.addAll(minimalEd25519PubKeyPrefix, decoded);
    } else {
      return null;
    }

    assert pubKey.length == 32 + minimalEd25519PubKeyPrefix.length;
    try {
      final KeyFactory keyFactory = KeyFactory.getInstance("Ed25519");
      final X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(pubKey);

      return keyFactory.generatePublic(encodedKeySpec);

    } catch (final Exception e) {
      // A key the factory rejects also returns null, matching the length failure above.
      return null;
    }
  }

  private final ExternalLicenseUtilNative nativeLibrary = new ExternalLicenseUtilNative();
}
