/*
 * Holds one shared instance, TYPE; the private constructor keeps it the only one.
 */
package com.drarovan.flt.document.core.master.device;

/** The type of the device parameter enums that a model module registers. */
public final class DeviceParameterEnumType {
  public static final DeviceParameterEnumType TYPE = new DeviceParameterEnumType();

  private DeviceParameterEnumType() {
  }
}
