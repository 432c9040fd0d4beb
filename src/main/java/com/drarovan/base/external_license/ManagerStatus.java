package com.drarovan.base.external_license;

/**
 * parseStatus maps a numeric status code to the constant with that ordinal, so the declaration
 * order must match the codes.
 */
enum ManagerStatus {
  SUCCESS,
  MANAGER_APP_NOT_FOUND,
  NOT_LOGGED_IN,
  NO_ACTIVE_LICENSE,
  ERROR_CHECK_MANAGER_APP,
  DEVELOPER_ERROR,
  UNKNOWN_ERROR,
}
