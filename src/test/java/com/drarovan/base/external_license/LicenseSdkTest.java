/*
 * Checks that LicenseSdk reports NOT_PRESENT for all three vendors when neither a vendor SDK nor a
 * manager app is available; the spliceLicense result is read from its lease through getResult.
 */
package com.drarovan.base.external_license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LicenseSdkTest {

  @Test
  void everyVendorReportsNoLicenceWithoutSdkOrManagerApp() {
    final LicenseSdk sdk = LicenseSdk.getInstance();
    assertEquals(LicenseState.NOT_PRESENT, sdk.alphaThetaLicense().state);
    assertEquals(LicenseState.NOT_PRESENT, sdk.pluginBoutiqueLicense().state);
    assertEquals(LicenseState.NOT_PRESENT, sdk.spliceLicense().getResult().state);
  }
}
