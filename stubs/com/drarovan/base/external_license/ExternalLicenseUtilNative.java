package com.drarovan.base.external_license;

/**
 * Stand-in for ExternalLicenseUtilNative, the native bridge to the licence vendors' SDKs
 * (AlphaTheta, Plugin Boutique, Splice) and their manager apps, which can't be had here.
 *
 * It ALWAYS refuses: no vendor SDK holds a licence on this machine and no manager app is
 * installed. No reply it gives can pass a check.
 */
class ExternalLicenseUtilNative {

  /** The AlphaTheta SDK holds no licence token: null. */
  String loadAlphaThetaLicenseFromSDK() {
    return null;
  }

  /** "status;signature;payload" with the status of a manager app that is not installed. */
  String loadPluginboutiqueLeaseFromSDK() {
    return ManagerStatus.MANAGER_APP_NOT_FOUND.ordinal() + ";;";
  }

  /** "status[;token]": status 1, no licence. */
  String loadSpliceLeaseFromSDK() {
    return "1";
  }

  /** No SDK confirms a lease for any token. */
  boolean acquireSpliceLeaseFromSDK(final String token) {
    return false;
  }

  /** There is no AlphaTheta SDK to tell; and no licence is ever valid, so nothing calls this. */
  void notifyAlphaThetaAboutPerpetualLicense() {}
}
