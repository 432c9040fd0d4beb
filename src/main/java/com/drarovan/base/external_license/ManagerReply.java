/*
 * Holds a manager app's reply split into status, signature and payload, as final fields that other
 * classes of the package read directly.
 */
package com.drarovan.base.external_license;

/**
 * A manager app's reply "status;signature;payload", split by
 * {@link PluginBoutiqueLicenseChecker#parseResponse}.
 */
final class ManagerReply {

  ManagerReply(final ManagerStatus status, final String signature, final String payload) {
    this.status = status;
    this.signature = signature;
    this.payload = payload;
  }

  final ManagerStatus status;
  final String signature;
  final String payload;
}
