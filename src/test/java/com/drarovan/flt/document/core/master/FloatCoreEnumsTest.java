/*
 * Installs the module into a fresh registry twice, then checks that it is found by name and that
 * the registry holds four enum types.
 */
package com.drarovan.flt.document.core.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import unnamed.ModuleRegistry;

class FloatCoreEnumsTest {
  @Test
  void installRegistersTheModuleAndItsEnumTypesOnce() {
    final ModuleRegistry registry = new ModuleRegistry();
    FloatCoreEnums.install(registry);
    // The second install must not add the enum types again, so the count stays at four.
    FloatCoreEnums.install(registry);
    assertNotNull(registry.findModule("float_core_enums"));
    assertEquals(4, registry.getEnumTypes().size());
  }
}
