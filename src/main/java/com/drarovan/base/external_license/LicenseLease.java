/*
 * Immutable holder of a lease outcome. LeaseWatcher passes itself and the token only for a
 * confirmed lease, so getToken returns null for an invalid one.
 */
package com.drarovan.base.external_license;

/**
 * A Splice licence result with the watcher that holds its lease and the lease's token. Only a
 * valid lease has a watcher and a token.
 */
public class LicenseLease {

  public LicenseLease(final LicenseResult result, final LeaseWatcher watcher, final String token) {
    this.result = result;
    this.watcher = watcher;
    this.token = token;
  }

  public LicenseResult getResult() {
    return result;
  }

  public String getToken() {
    return token;
  }

  private final LicenseResult result;
  private final LeaseWatcher watcher;
  private final String token;
}
