/*
 * Modulation check that loads a preset into one chain position and then checks the modulation
 * state. It checks the source counts of the modulators at the main and aux positions. It also
 * checks the mapping count on mainB's "CONTENTS/FREQ" atom and, when mappings are expected, the
 * amount and enabled flag of mapping 0. Positions are turned into device or grid objects through
 * tests.objFromChainPos, and the expected values come from the constructor.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulatorGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestPreset;

import java.util.Optional;

import unnamed.ModulationSettings;

class PresetLoadMappingCheck extends ModulationCheck {
	private final TestPreset preset;
	private final int loadPos;
	private final int mainPos;
	private final int auxPos;
	private final int mainSources;
	private final int auxSources;
	private final int mappingCount;
	private final double amount;
	private final boolean enabled;
	private final ModulationSettings options;
	private final ModulationMappingTests tests;

	PresetLoadMappingCheck(
		final ModulationMappingTests p_tests, final TestPreset preset, final int loadPos, final int mainPos, final int auxPos,
		final int mainSources, final int auxSources, final int mappingCount, final double amount, final boolean enabled,
		final ModulationSettings p_options) {
		super(p_tests);
		this.tests = p_tests;
		this.preset = preset;
		this.loadPos = loadPos;
		this.mainPos = mainPos;
		this.auxPos = auxPos;
		this.mainSources = mainSources;
		this.auxSources = auxSources;
		this.mappingCount = mappingCount;
		this.amount = amount;
		this.enabled = enabled;
		this.options = p_options;
	}

	@Override
	void applyChain(
		final TestNativeDevice p_mainPart, final TestNativeDevice mainA, final TestNativeDevice mainB,
		final TestModulatorGrid p_remotesPart, final TestModulatorGrid remotesA, final TestModulatorGrid remotesB) {
		// The atom is found on mainB before the preset is loaded, and the same reference is read
		// after the load.
		final var freq = mainB.getAtom("CONTENTS/FREQ", TestDecimalValueAtom.class);
		tests.objFromChainPos(loadPos, p_mainPart, mainA, mainB).loadPreset(preset);

		// The aux check is nested, so it runs only when a main source was found.
		findModulationSource(mainPos, 0, 0, p_remotesPart, remotesA, remotesB).ifPresent(s -> {
			tests.check("Main after preset load, mapping source count", s.getSourceCount()).isEqualTo(mainSources);
			findModulationSource(auxPos, 0, 1, p_remotesPart, remotesA, remotesB).ifPresent(s2 -> {
				tests.check("Aux after preset load, mapping source count", s2.getAuxSourceCount()).isEqualTo(auxSources);
			});
		});
		tests.check("After preset load mapping at ValueAtom count", freq.getMappingCount()).isEqualTo(mappingCount);

		// Amount and enabled flag are checked only when at least one mapping is expected, and only
		// for mapping 0.
		if (mappingCount > 0) {
			tests.check("Modulation amount", freq.getModulationAmount(0)).isEqualTo(amount);
			// The booleans are turned into 1.0 or 0.0 so they can be compared through the same
			// numeric check.
			tests.check("Modulation mapping enabled", freq.isMappingEnabled(0) ? 1.0 : 0.0)
				.isEqualTo(enabled ? 1.0 : 0.0);
		}
	}

	private Optional<TestModulationSourceAtom> findModulationSource(
		final int pos, final int row, final int col,
		final TestModulatorGrid p_remotesPart, final TestModulatorGrid remotesA, final TestModulatorGrid remotesB) {
		// A source is checked only when the load position is at or before pos. E.g. with loadPos
		// 1, pos 0 gives empty and nothing is checked, while pos 2 is checked.
		if (loadPos <= pos) {
			final var r = tests.objFromChainPos(pos, p_remotesPart, remotesA, remotesB);
			// The main source is read at row 0, column 0, and the aux source at row 0, column 1.
			final var mod = r.getModulator(row, col);
			tests.check("Modulator exists", mod).isNotNull();
			final var source = getSourceAtom(mod);
			tests.check("Modulator Source exists", source).isNotNull();
			return Optional.of(source);
		} else {
			return Optional.empty();
		}
	}
}
