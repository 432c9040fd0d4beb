/*
 * Checks a lease loaded from the native SDK in two stages. The "status;token" string is parsed
 * locally, and only a valid status goes on to a LeaseWatcher. The watcher fetches on a new thread
 * while the caller blocks until the result is in a ValueHolder. Any exception becomes an invalid
 * lease, not an absent one.
 */
package com.drarovan.base.external_license;

import unnamed.ValueHolder;

public class SpliceLicenseChecker {

  public static SpliceLicenseChecker getInstance() {
    return instance;
  }

  private static final SpliceLicenseChecker instance = new SpliceLicenseChecker();

  public LicenseLease checkLicense() {
    try {
      return fetchLicense(LicenseSdk.nativeLibrary().loadSpliceLeaseFromSDK());
    } catch (final Exception e) {
      return new LicenseLease(LicenseResult.invalid(), null, null);
    }
  }

  // private methods

  LicenseLease fetchLicense(final String licenseString) {

    final LicenseLease license = parseLease(licenseString);

    // A non-valid result drops its token.
    if (!license.getResult().isValid()) {
      return new LicenseLease(license.getResult(), null, null);
    }

    final ValueHolder licenseSlot = new ValueHolder();

    final LeaseWatcher runnable = new LeaseWatcher(licenseSlot);

    (new Thread(() -> runnable.fetch(license.getToken()))).start();

    runnable.waitForResult();

    return (LicenseLease) licenseSlot.getValue();
  }

  private static LicenseLease parseLease(final String license) {
    if (license == null) {
      return new LicenseLease(LicenseResult.NOT_PRESENT, null, null);
    }

    // split drops trailing empty strings: "0;" gives one part and a null token, ";" gives zero
    // parts, and more than two parts is invalid.
    final String[] parts = license.split(";");

    if (parts.length == 0 || parts.length > 2) {
      return new LicenseLease(LicenseResult.invalid(), null, null);
    }

    final LicenseResult state = parseStatus(parts[0]);

    final String token = state.isValid() && parts.length == 2 ? parts[1] : null;

    return new LicenseLease(state, null, token);
  }

  private static LicenseResult parseStatus(final String status) {
    try {
      // 0 means valid and 1 means absent. Any other number, or text that is not a number, is
      // invalid.
      final int state = Integer.parseInt(status);

      if (state == 0) {
        return LicenseResult.VALID;
      }

      if (state == 1) {
        return LicenseResult.NOT_PRESENT;
      }

      return LicenseResult.invalid();
    } catch (final NumberFormatException e) {
      return LicenseResult.invalid();
    }
  }
}
