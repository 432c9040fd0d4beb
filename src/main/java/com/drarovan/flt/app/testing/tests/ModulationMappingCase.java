/*
 * Walks every combination of three grid locations for a mapping that has an auxiliary modulation
 * source, and hands each combination to a subclass through applyMapping. applyChain places a
 * target LFO modulator in each main grid. For each aux grid and modulator grid it creates a second
 * modulator, maps the target's LFO onto the FREQ atom of rootChildChild with the second LFO as aux
 * source, and steps through the endpoint grids, calling applyMapping at each one. Counts are
 * checked before each call and after each removal.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulator;
import com.drarovan.flt.app.testing.TestModulatorGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;

import java.util.Objects;

import org.apache.commons.math3.util.Pair;

import unnamed.ModulationSettings;

abstract class ModulationMappingCase extends ModulationCheck {

   final ModulationMappingTests mappingTests;

   ModulationMappingCase(ModulationMappingTests aMappingTests) {
      super(aMappingTests);
      Objects.requireNonNull(aMappingTests);
      mappingTests = aMappingTests;
   }

   /**
    * Receives the domain codes 1 to 3 from pairGrids for the target and the endpoint, plus the
    * exact values the mapping was created with, so an implementation can compare what it finds
    * against them.
    */
   abstract void applyMapping(
      int aEndPointType,
      int aAuxEndPointType,
      TestNativeDevice aMainDevice,
      TestNativeDevice aDeviceContainingAux,
      TestNativeDevice aChainContainingAux,
      TestModulationSourceAtom aTarget,
      TestModulationSourceAtom aAuxSourceAtom,
      TestDecimalValueAtom aEndPoint,
      double expectedMappedAmount,
      boolean expectedMappedIsEnabled,
      ModulationSettings expectedMappedTransferFunction
   );

   /**
    * The array order is the visiting order of all four loops in applyChain, and the Integer is the
    * domain code those loops compare to decide when mapAuxSource is called.
    */
   protected Pair[] pairGrids(TestModulatorGrid mainGrid, TestModulatorGrid outsideAuxGrid, TestModulatorGrid insideAuxGrid) {
      // pair each grid with its location: 1: the main grid; 2: outside chain;
      // 3 inside the same chain
      return new Pair[]{
         new Pair<>(mainGrid, 1), new Pair<>(outsideAuxGrid, 2), new Pair<>(insideAuxGrid, 3)
      };
   }

   @Override
   void applyChain(
      TestNativeDevice root,
      TestNativeDevice rootChild,
      TestNativeDevice rootChildChild,
      TestModulatorGrid mainGrid,
      TestModulatorGrid outsideAuxGrid,
      TestModulatorGrid insideAuxGrid
   ) {
      // Every mapping made in the loops targets this one atom, so its mapping count shows whether
      // cleanup removed everything.
      TestDecimalValueAtom endPoint = (TestDecimalValueAtom) rootChildChild.findAtom("CONTENTS/FREQ", TestDecimalValueAtom.class);
      Pair[] gridChoices = pairGrids(mainGrid, outsideAuxGrid, insideAuxGrid);
      for (Pair<TestModulatorGrid, Integer> mainGridChoice : gridChoices) {
         TestModulatorGrid targetGrid = mainGridChoice.getKey();
         int mainDomain = mainGridChoice.getValue();
         TestModulator targetModulator = createModulator(targetGrid, 0, 0);
         TestModulationSourceAtom targetAtom = findLfoSource(targetModulator);
         for (Pair<TestModulatorGrid, Integer> auxGridChoice : gridChoices) {
            TestModulatorGrid auxGrid = auxGridChoice.getKey();
            int auxDomain = auxGridChoice.getValue();
            for (Pair<TestModulatorGrid, Integer> modulatorChoice : gridChoices) {
               TestModulatorGrid modulatorGrid = modulatorChoice.getKey();
               int modulatorPosition = modulatorChoice.getValue();
               // The aux modulator goes at (0, 1), apart from the target's (0, 0), so both fit
               // when the loops choose the same grid for them.
               TestModulator modulator = createModulator(modulatorGrid, 0, 1);
               TestModulationSourceAtom mappedAuxSourceAtom = findLfoSource(modulator);
               double mappedAmount = mappingTests.rndModAmount();
               boolean mappedIsEnabled = mappingTests.rndModIsEnabled();
               ModulationSettings mappedSettings = mappingTests.rndModTransferFunction();
               targetAtom.addMappingWithAuxSource(endPoint, mappedAmount, mappedIsEnabled, mappedSettings, mappedAuxSourceAtom);
               for (Pair<TestModulatorGrid, Integer> endpointChoice : gridChoices) {
                  TestModulatorGrid endPointGrid = endpointChoice.getKey();
                  int endPointDomain = endpointChoice.getValue();
                  // Runs on every endpoint pass, so after the first pass it also checks that
                  // applyMapping left exactly one mapping in place.
                  checkSourceCounts("Pre", 1, targetAtom, 1, mappedAuxSourceAtom, 1, endPoint);
                  // Example: a modulator created in domain 1 skips the call for endpoint 1 and
                  // gets it for 2 and 3; one created in domain 2 gets it for all three endpoints.
                  if (modulatorPosition != endPointDomain) {
                     mapAuxSource(endPointGrid, modulator, 0, 1);
                  }
                  applyMapping(
                     mainDomain, endPointDomain,
                     root, rootChild, rootChildChild,
                     targetAtom,
                     mappedAuxSourceAtom, endPoint,
                     mappedAmount, mappedIsEnabled, mappedSettings
                  );
                  modulatorGrid = endPointGrid;
                  modulatorPosition = endPointDomain;
               }
               // remove the modulator, the mapping "disappears"
               modulator.delete();
               // After the aux modulator is deleted, the aux source's count must be 0 while the
               // target and the endpoint keep one each.
               checkSourceCounts("After aux remove", 1, targetAtom, 0, mappedAuxSourceAtom, 1, endPoint);
               // Clearing leaves the endpoint empty, which the next modulator choice's Pre check
               // relies on when it expects exactly one mapping.
               targetAtom.clearMappings();
               mappingTests.check("After clear mappings", endPoint.getMappingCount()).isEqualTo(0);
            }
            // The target's domain changes only here, after all modulator choices. E.g. a target
            // created in domain 2 runs its aux passes in domains 2, 1 and 2, and ends in 3.
            if (mainDomain != auxDomain) {
               mapAuxSource(auxGrid, targetModulator, 0, 0);
            }
            targetGrid = auxGrid;
            mainDomain = auxDomain;
         }
         // Deleting the target must leave the endpoint without mappings before the next main grid
         // starts.
         targetModulator.delete();
         mappingTests.check("After main remove ValueAtom mappings", endPoint.getMappingCount()).isEqualTo(0);
      }
   }

}
