/*
 * Represents a one-cell module of a module grid: a Device that also owns one ModulatorOutput,
 * adopted under the name output in the constructor. That output is its only component.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.List;

/**
 * A module in a cell of a module grid: its parameters, and the modulation signal it puts out
 * (an LFO's or an envelope's), which its output's mappings route onto parameters.
 */
public class Module extends Device {
    private final ModulatorOutput output = new ModulatorOutput();
    /**
     * No method here changes x or y; ModuleGrid.convert puts a new module in the cell instead.
     */
    private int x;
    private int y;

    Module(DeviceIds.Descriptor module, int x, int y) {
        super(module);
        this.x = x;
        this.y = y;
        Document.adopt(this, "output", output);
    }

    public ModulatorOutput getOutput() {
        return output;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** A module takes one cell. */
    public int getWidth() {
        return 1;
    }

    public int getHeight() {
        return 1;
    }

    @Override
    public List<ModulatorOutput> getComponents() {
        return List.of(output);
    }
}
