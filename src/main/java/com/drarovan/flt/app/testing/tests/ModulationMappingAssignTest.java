/*
 * Modulation check that maps one modulator to three parameters of device c and then clears those
 * mappings. Two modulators are created in grid2, at positions 0,0 and 0,1. The first is mapped to
 * each parameter, with the second passed as the last argument of addMapping. After each mapping,
 * checkSourceCounts expects both sources at the running mapping count and the target at 1.
 * Clearing at the first source is then expected to bring both sources, and the first target, back
 * to 0.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulatorGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;

import unnamed.ModulationSettings;

class ModulationMappingAssignTest extends ModulationCheck {
   ModulationMappingAssignTest(ModulationMappingTests mApp) {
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

      int mappingCount = 0;
      // After the second pass, for example, both modulators are expected to report 2 mappings and
      // the MIX target 1.
      for (String mappingName : mappingNames) {
         TestDecimalValueAtom targetAtom = (TestDecimalValueAtom) c.getAtom(mappingName, TestDecimalValueAtom.class);
         lfo1.addMapping(targetAtom, 0.4, true, ModulationSettings.LINEAR, lfo2);
         mappingCount++;
         checkSourceCounts("Mappings after assignment", mappingCount, lfo1, mappingCount, lfo2, 1, targetAtom);
      }

      // Only the first target is checked after clearing.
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
