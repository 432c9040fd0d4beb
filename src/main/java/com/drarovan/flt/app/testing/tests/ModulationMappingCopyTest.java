/*
 * Modulation check like the assign variant, except that the mappings are made by copy and paste.
 * One mapping is added from the first modulator to c's FREQ parameter, that parameter's
 * modulations are copied, and they are then pasted onto all three parameters. After each paste,
 * both sources are expected to report one more mapping and the target 1. So pasting onto FREQ,
 * which already holds the mapping, is expected to leave the count at 1 rather than add a
 * duplicate.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulatorGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;

import unnamed.ModulationSettings;

class ModulationMappingCopyTest extends ModulationCheck {
   ModulationMappingCopyTest(ModulationMappingTests mApp) {
      super(mApp);
   }

   @Override
   void applyChain(TestNativeDevice a,
                   TestNativeDevice b,
                   TestNativeDevice c,
                   TestModulatorGrid grid0,
                   TestModulatorGrid grid1,
                   TestModulatorGrid grid2) {
      String[] mappingNames = { "CONTENTS/FREQ", "CONTENTS/MIX", "CONTENTS/FEEDBACK" };

      TestModulationSourceAtom lfo1 = getSourceAtom(createModulator(grid2, 0, 0));
      TestModulationSourceAtom lfo2 = getSourceAtom(createModulator(grid2, 0, 1));
      {
         TestDecimalValueAtom target = (TestDecimalValueAtom) c.getAtom(mappingNames[0], TestDecimalValueAtom.class);
         lfo1.addMapping(target, 0.4, true, ModulationSettings.LINEAR, lfo2);
         target.copyModulations();
      }

      int mappingCount = 0;
      for (String mappingName : mappingNames) {
         TestDecimalValueAtom targetAtom = (TestDecimalValueAtom) c.getAtom(mappingName, TestDecimalValueAtom.class);
         // The first pass pastes onto FREQ itself, and the expected count of 1 there shows that
         // this paste adds no second mapping.
         targetAtom.pasteModulations();
         mappingCount++;
         checkSourceCounts("Mappings after copy", mappingCount, lfo1, mappingCount, lfo2, 1, targetAtom);
      }
      // Clearing at the main source is expected to remove every pasted mapping as well, bringing
      // both sources and the first target to 0.
      lfo1.clearMappings();
      checkSourceCounts("Mappings after clear at main source",
         0,
         lfo1,
         0,
         lfo2,
         0,
         (TestDecimalValueAtom) c.getAtom(mappingNames[0], TestDecimalValueAtom.class));

   }
}
