/*
 * Has one shared TYPE instance; the private constructor allows no other.
 */
package com.drarovan.flt.document.core.master;

/** The type of the master enums that a model module registers. */
public final class MasterEnumType {
  public static final MasterEnumType TYPE = new MasterEnumType();

  private MasterEnumType() {
  }
}
