/*
 * The three states behind LicenseResult: nothing found, found but rejected, or accepted.
 */
package com.drarovan.base.external_license;

enum LicenseState {
  NOT_PRESENT,
  INVALID,
  VALID,
}
