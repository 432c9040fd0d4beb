/*
 * Tests SpliceLicenseChecker.fetchLicense on raw status strings. null and status 1 give
 * NOT_PRESENT. Status 2, a non-numeric status, extra fields, and a status-0 token that the SDK
 * does not confirm all give INVALID. In the last case the lease keeps no token.
 */
package com.drarovan.base.external_license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SpliceLicenseCheckerTest {

  private final SpliceLicenseChecker checker = SpliceLicenseChecker.getInstance();

  @Test
  void statusesGiveTheirResults() {
    assertEquals(LicenseState.NOT_PRESENT, checker.fetchLicense(null).getResult().state);
    assertEquals(LicenseState.NOT_PRESENT, checker.fetchLicense("1").getResult().state);
    assertEquals(LicenseState.INVALID, checker.fetchLicense("2").getResult().state);
    assertEquals(LicenseState.INVALID, checker.fetchLicense("ok").getResult().state);
    assertEquals(LicenseState.INVALID, checker.fetchLicense("0;token;more").getResult().state);
  }

  @Test
  void validStatusWithALeaseTheSdkDoesNotConfirmIsRejected() {
    final LicenseLease lease = checker.fetchLicense("0;token");
    assertEquals(LicenseState.INVALID, lease.getResult().state);
    assertNull(lease.getToken());
  }
}
