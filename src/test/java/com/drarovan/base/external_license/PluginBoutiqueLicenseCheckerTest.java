/*
 * Tests PluginBoutiqueLicenseChecker on manager replies of the form status;signature;payload. The
 * payload is a JSON array of product id, epoch seconds and an error or null. Statuses other than a
 * full 0 reply map to fixed results or messages. parseResponse and checkPayload are called
 * directly so the payload rules can be tested apart from the signature.
 */
package com.drarovan.base.external_license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class PluginBoutiqueLicenseCheckerTest {

  /**
   * The product id the payload's first element must match; the all-zero id in the payload test is
   * the mismatch case.
   */
  private static final String PRODUCT = "f7ffc4e6-c237-46a4-a5d2-5c77986d51ed";

  private final PluginBoutiqueLicenseChecker checker = PluginBoutiqueLicenseChecker.getInstance();

  @Test
  void managerStatusesGiveTheirResults() throws Exception {
    // A bare 0 without the other fields gives NOT_PRESENT, as does status 1; statuses 2 to 4 give
    // results whose messages name the manager's state.
    assertEquals(LicenseState.NOT_PRESENT, checker.verifyLicense("0").state);
    assertEquals(LicenseState.NOT_PRESENT, checker.verifyLicense("1;;").state);
    assertEquals("not_logged_in", checker.verifyLicense("2;;").getMessage());
    assertEquals("no_active_license", checker.verifyLicense("3;;").getMessage());
    assertEquals("unknown", checker.verifyLicense("4;;").getMessage());
    // parseStatus maps 7 to UNKNOWN_ERROR instead of failing.
    assertEquals(ManagerStatus.UNKNOWN_ERROR, checker.parseStatus("7"));
  }

  @Test
  void signatureNotByTheProductKeyIsRejected() throws Exception {
    final long now = System.currentTimeMillis() / 1000;
    final String signature = Base64.getEncoder().encodeToString(new byte[64]);
    assertEquals(LicenseState.INVALID,
        checker.verifyLicense("0;" + signature + ";[\"" + PRODUCT + "\"," + now + ",null]").state);
  }

  @Test
  void payloadWithWrongProductEpochOrErrorIsRejected() throws Exception {
    final long now = System.currentTimeMillis() / 1000;
    // Four days either side of now: the two epoch cases below expect both directions to be
    // rejected.
    final long fourDays = 4 * 24 * 3600;
    for (final String payload : new String[]{
        "[\"00000000-0000-0000-0000-000000000000\"," + now + ",null]",
        "[\"" + PRODUCT + "\"," + (now - fourDays) + ",null]",
        "[\"" + PRODUCT + "\"," + (now + fourDays) + ",null]",
        "[\"" + PRODUCT + "\"," + now + ",\"expired\"]",
        "[\"" + PRODUCT + "\"," + now + "]"}) {
      // The empty signature field lets parseResponse build a reply, so checkPayload judges the
      // payload alone; the last case has only two elements.
      final ManagerReply reply = checker.parseResponse("0;;" + payload);
      assertEquals(LicenseState.INVALID, checker.checkPayload(reply).state, payload);
    }
  }
}
