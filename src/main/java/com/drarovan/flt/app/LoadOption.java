/*
 * Options for opening a document; the Rekordbox import passes only SELECT.
 */
package com.drarovan.flt.app;

public enum LoadOption {
  SELECT,
  ACTIVATE_ENGINE,
  NO_UNDO_MANAGER,
  SHOW_DASHBOARD;
}
