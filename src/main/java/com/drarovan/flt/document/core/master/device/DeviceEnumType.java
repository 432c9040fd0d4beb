/*
 * Holds one shared instance, TYPE; the private constructor prevents any other.
 */
package com.drarovan.flt.document.core.master.device;

/** The type of the device enums that a model module registers. */
public final class DeviceEnumType {
  public static final DeviceEnumType TYPE = new DeviceEnumType();

  private DeviceEnumType() {
  }
}
