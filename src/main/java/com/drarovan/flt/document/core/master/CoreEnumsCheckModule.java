/*
 * Declares a check module for a model module's enum registry; the base class keeps the given name.
 */
package com.drarovan.flt.document.core.master;

import unnamed.CheckModule;

/** The check module of a model module's enum registry. */
public final class CoreEnumsCheckModule extends CheckModule {
  public CoreEnumsCheckModule(final String name) {
    super(name);
  }
}
