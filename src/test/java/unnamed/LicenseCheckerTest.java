/*
 * A freshly made LicenseChecker with no vendor licence reports neither a licence nor a trial.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class LicenseCheckerTest {

  @Test
  void programIsNotLicensedWithoutVendorLicence() {
    final LicenseProvider provider = new LicenseChecker();
    assertFalse(provider.isLicensed());
    assertFalse(provider.isTrial());
  }
}
