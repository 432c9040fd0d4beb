/*
 * Immutable outcome of a license check: a state plus a message that exists only for INVALID. VALID
 * and NOT_PRESENT are shared constants. Invalid results are created on each call with either the
 * reason "unknown" or one the caller supplies.
 */
package com.drarovan.base.external_license;

import unnamed.BaseExternalLicenseModule;

public class LicenseResult {
  public static final LicenseResult VALID = new LicenseResult(LicenseState.VALID, null);
  public static final LicenseResult NOT_PRESENT = new LicenseResult(LicenseState.NOT_PRESENT, null);

  public static LicenseResult invalid() {
    return new LicenseResult(LicenseState.INVALID, "unknown");
  }

  public static LicenseResult invalidWithReason(final String message) {
    assert BaseExternalLicenseModule.check(message != null);
    return new LicenseResult(LicenseState.INVALID, message);
  }

  // private methods

  private LicenseResult(final LicenseState state, final String message) {
    // The pairing rule: INVALID needs a message, and the other states must have none.
    assert BaseExternalLicenseModule.check(state == LicenseState.INVALID ? message != null : message == null);
    this.state = state;
    this.message = message;
  }

  final LicenseState state;
  final String message;

  /**
   * An invalid result still counts as present, meaning a license was found but rejected.
   */
  public boolean isPresent() {
    return state != LicenseState.NOT_PRESENT;
  }

  public boolean isValid() {
    return state == LicenseState.VALID;
  }

  public String getMessage() {
    // Meant for invalid results only, since the other states hold null.
    assert BaseExternalLicenseModule.check(state == LicenseState.INVALID);
    return message;
  }
}
