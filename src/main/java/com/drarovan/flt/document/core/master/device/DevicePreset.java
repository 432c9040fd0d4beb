/*
 * Captures the modulators and mappings of a device tree and puts them back. Both of and loadInto
 * walk the tree depth first with collect, which gives each device a path of indices; the root's
 * path is empty. A preset can therefore be loaded into a device whose nesting matches. Modulators
 * or mappings whose paths or cells no longer exist are skipped without an error.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonRef;
import unnamed.ModulationSettings;
import unnamed.PresetDevice;

/**
 * A preset of a device and the devices nested in it: their modulators (cell, kind, on or off) and
 * the mappings of those modulators whose targets lie within the device, with their auxiliary
 * source when it lies within too. A device is named by its path of nested-device indices.
 */
public final class DevicePreset implements PresetDevice {
    /**
     * Records compare by value, so equal paths and coordinates count as the same cell.
     */
    private record Cell(List<Integer> path, int x, int y) {
    }

    private record ModulatorState(Cell cell, String deviceId, boolean enabled) {
    }

    /**
     * targetPath and parameter name the target by position and name, not by reference, so a
     * mapping can be rebuilt in another device tree.
     */
    private record MappingState(Cell source, List<Integer> targetPath, String parameter, double amount,
                                boolean enabled, ModulationSettings settings, Cell auxSource) {
    }

    private final List<ModulatorState> modulators = new ArrayList<>();
    private final List<MappingState> mappings = new ArrayList<>();

    private DevicePreset() {
    }

    /** The preset of the device as it is now. */
    public static DevicePreset of(Device device) {
        final DevicePreset preset = new DevicePreset();
        final List<Device> devices = new ArrayList<>();
        final List<List<Integer>> paths = new ArrayList<>();
        // Example: a drum machine whose two pads each hold one device gives the root the path [],
        // the first pad's device [0], and the second pad's device [1].
        collect(device, List.of(), devices, paths);
        for (int i = 0; i < devices.size(); i++)
            for (ModulatorNode modulator : devices.get(i).getModulatorNodes()) {
                final Cell cell = new Cell(paths.get(i), modulator.getX(), modulator.getY());
                preset.modulators.add(new ModulatorState(cell, modulator.deviceId(), modulator.isEnabled()));
                for (ModulationMapping mapping : outputOf(modulator).getMappings()) {
                    // A mapping whose target parameter belongs to no device in the tree is left
                    // out.
                    final int target = devices.indexOf(mapping.getTarget().getParent());
                    if (target < 0)
                        continue;
                    // An auxiliary source outside the tree makes cellOf return null, so the
                    // mapping is kept without it.
                    final Cell aux = mapping.getAuxSource() == null ? null
                            : cellOf((ModulatorNode) mapping.getAuxSource().getParent(), devices, paths);
                    preset.mappings.add(new MappingState(cell, paths.get(target), mapping.getTarget().getName(),
                            mapping.getAmount(), mapping.isEnabled(), mapping.getSettings(), aux));
                }
            }
        return preset;
    }

    /**
     * Loads the preset into the device: the modulators of it and its nested devices are replaced by
     * the preset's, with their mappings.
     */
    public void loadInto(Device device) {
        final List<Device> devices = new ArrayList<>();
        final List<List<Integer>> paths = new ArrayList<>();
        collect(device, List.of(), devices, paths);
        // Copied first, because removeModulator changes the list that is being iterated.
        for (Device nested : devices)
            for (ModulatorNode modulator : List.copyOf(nested.getModulatorNodes()))
                nested.removeModulator(modulator);
        // All removals finish before any insertion, so the preset's cells are empty when it is
        // loaded.
        for (ModulatorState state : modulators) {
            final int index = paths.indexOf(state.cell().path());
            if (index >= 0)
                devices.get(index).insertModulator(state.cell().x(), state.cell().y(), state.deviceId())
                        .setEnabled(state.enabled());
        }
        // Mappings are rebuilt only after every modulator exists, so both the source and the
        // auxiliary source can be found. A mapping with no source or no target parameter is
        // dropped.
        for (MappingState state : mappings) {
            final ModulatorOutput source = outputAt(state.source(), devices, paths);
            final int target = paths.indexOf(state.targetPath());
            final ButtonRef parameter = target < 0 ? null : devices.get(target).getParameter(state.parameter());
            if (source != null && parameter != null)
                source.addMapping(parameter, state.amount(), state.enabled(), state.settings(),
                        state.auxSource() == null ? null : outputAt(state.auxSource(), devices, paths));
        }
    }

    private static void collect(Device device, List<Integer> path, List<Device> devices, List<List<Integer>> paths) {
        devices.add(device);
        paths.add(path);
        final List<Device> nested = device.getNestedDevices();
        for (int i = 0; i < nested.size(); i++) {
            final List<Integer> nestedPath = new ArrayList<>(path);
            nestedPath.add(i);
            // List.copyOf fixes each path, so the stored paths do not change; indexOf matches them
            // by the contents of the list.
            collect(nested.get(i), List.copyOf(nestedPath), devices, paths);
        }
    }

    private static Cell cellOf(ModulatorNode modulator, List<Device> devices, List<List<Integer>> paths) {
        final int index = devices.indexOf(modulator.getParent());
        // Gives null when the modulator's device is not in the tree.
        return index < 0 ? null : new Cell(paths.get(index), modulator.getX(), modulator.getY());
    }

    private static ModulatorOutput outputAt(Cell cell, List<Device> devices, List<List<Integer>> paths) {
        // Gives null when the path or the cell is empty.
        final int index = paths.indexOf(cell.path());
        final ModulatorNode modulator = index < 0 ? null : devices.get(index).getModulator(cell.x(), cell.y());
        return modulator == null ? null : outputOf(modulator);
    }

    private static ModulatorOutput outputOf(ModulatorNode modulator) {
        // A modulator's first source is taken as its output, as in Device.removeModulator.
        return (ModulatorOutput) modulator.getSourceList().iterator().next();
    }
}
