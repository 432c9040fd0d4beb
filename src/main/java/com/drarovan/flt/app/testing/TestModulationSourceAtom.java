/*
 * Wraps a modulator output so tests can route it onto decimal parameters and count its mappings.
 * Every mapping overload ends in the five-argument addMapping, which casts the wrapped target and
 * auxiliary source to their models and calls ModulatorOutput.addMapping through runOnEngine. The
 * counting aliases all reduce to getMappingCount and getAuxMappingCount, which read the model
 * through callOnEngine.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.ModulationMapping;
import com.drarovan.flt.document.core.master.device.ModulatorOutput;

import unnamed.ButtonRef;
import unnamed.ModulationSettings;

/**
 * Test wrapper for a modulation source: the signal a modulator puts out, which its mappings route
 * onto parameters.
 */
public class TestModulationSourceAtom extends TestAtom
{
    public TestModulationSourceAtom(DrarovanStudioTest test, ModulatorOutput model)
    {
        super(test, model);
    }

    /** Maps the source onto the target, scaled by the auxiliary source (or none), in one undo step. */
    public void addMapping(TestDecimalValueAtom target, double amount, boolean enabled, ModulationSettings settings,
        TestModulationSourceAtom auxSource)
    {
        // A null auxSource is passed on as a null auxiliary output rather than unwrapped. The
        // target must wrap a ButtonRef, or the cast throws ClassCastException.
        runOnEngine(() -> ((ModulatorOutput)model).addMapping((ButtonRef)target.getModel(), amount, enabled, settings,
            auxSource == null ? null : (ModulatorOutput)auxSource.getModel()));
    }

    /** Same as addMapping. */
    public void addMappingWithAuxSource(TestDecimalValueAtom target, double amount, boolean enabled,
        ModulationSettings settings, TestModulationSourceAtom auxSource)
    {
        addMapping(target, amount, enabled, settings, auxSource);
    }

    /** Maps the source onto the value by the amount: enabled, linear, no auxiliary source. */
    public void addMapping(TestValueAtom target, double amount)
    {
        // The cast means only a TestDecimalValueAtom is accepted here; any other TestValueAtom
        // fails with ClassCastException.
        modulate((TestDecimalValueAtom)target, amount);
    }

    /** Same as addMapping: full amount, enabled, linear, no auxiliary source. */
    public void modulate(TestDecimalValueAtom target, double amount)
    {
        addMapping(target, amount, true, ModulationSettings.LINEAR, null);
    }

    /** Same as addMapping. */
    public void modulate(TestDecimalValueAtom target, double amount, boolean enabled, ModulationSettings settings,
        TestModulationSourceAtom auxSource)
    {
        addMapping(target, amount, enabled, settings, auxSource);
    }

    /** Same as getMappingCount. */
    public int getSourceCount()
    {
        return getMappingCount();
    }

    /** Same as getAuxMappingCount. */
    public int getAuxSourceCount()
    {
        return getAuxMappingCount();
    }

    /** Same as getMappingCount. */
    public int getModulationCount()
    {
        return getMappingCount();
    }

    /** Same as getAuxMappingCount. */
    public int getAuxiliaryCount()
    {
        return getAuxMappingCount();
    }

    /** Removes the source's mappings, in one undo step. */
    public void clearMappings()
    {
        runOnEngine(((ModulatorOutput)model)::clearMappings);
    }

    /** The number of the source's mappings. */
    public int getMappingCount()
    {
        return callOnEngine(() -> ((ModulatorOutput)model).getMappings().size());
    }

    /** The number of mappings that this source scales as their auxiliary source. */
    public int getAuxMappingCount()
    {
        // Walks every mapping that ModulationMapping.allIn finds from this output and keeps those
        // whose auxiliary source is this very model object, compared by identity. The long count
        // is then narrowed to int.
        return callOnEngine(() -> (int)ModulationMapping.allIn((ModulatorOutput)model).stream()
            .filter(mapping -> mapping.getAuxSource() == model).count());
    }
}
