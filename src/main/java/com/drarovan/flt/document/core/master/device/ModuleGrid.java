/*
 * Holds the modules of a grid device, the port connections between them, and a post-FX
 * NestedDeviceChain adopted at construction. Modules are adopted as children and handed to
 * Document.keepDeleted when removed, while connections are plain records. Every change records its
 * list change through MODULES or CONNECTIONS first and then applies the same change to the live
 * list, so the recorded lambda and the applied code must match. convert and paste build on
 * addModule; convert also rewrites connections and modulation mappings so the replacement takes
 * the old module's place.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.PropertyDescriptor;

/**
 * A module grid device (Poly Grid, FX Grid): modules in cells, connections from an output port of
 * one to an input port of another, and a post-FX chain. Adding, deleting, converting modules and
 * connecting ports are recorded for undo.
 */
public class ModuleGrid extends Device {
    static final PropertyDescriptor MODULES = new PropertyDescriptor("modules",
            o -> List.copyOf(((ModuleGrid) o).modules),
            (o, v) -> Document.restoreChildren((ModuleGrid) o, "modules", ((ModuleGrid) o).modules, (List<?>) v));
    /**
     * Connections are not adopted as children, so restoring just clears the list and refills it
     * from the recorded value.
     */
    static final PropertyDescriptor CONNECTIONS = new PropertyDescriptor("connections",
            o -> List.copyOf(((ModuleGrid) o).connections), (o, v) -> {
                ((ModuleGrid) o).connections.clear();
                ((ModuleGrid) o).connections.addAll((List<Connection>) v);
            });

    private final List<Module> modules = new ArrayList<>();
    private final List<Connection> connections = new ArrayList<>();
    /**
     * The post-FX chain has key 0 and no sends.
     */
    private final NestedDeviceChain postFx = new NestedDeviceChain(0, 0);

    ModuleGrid(DeviceIds.Descriptor device) {
        super(device);
        Document.adopt(this, "post_fx", postFx);
    }

    /** A connection from a module's output port to a module's input port. */
    public record Connection(Module from, String output, Module to, String input) {
    }

    public List<Module> getModules() {
        return Collections.unmodifiableList(modules);
    }

    /** The chain the grid's signal goes through after the modules. */
    public NestedDeviceChain getPostFx() {
        return postFx;
    }

    /** Puts a new module of the packaged module with this id into the cell (x, y). */
    public Module addModule(int x, int y, String moduleId) {
        final Module module = new Module(descriptor(moduleId), x, y);
        // Record first, then add, then adopt under "modules".
        recordListChange(MODULES, modules, list -> list.add(module));
        modules.add(module);
        Document.adopt(this, "modules", module);
        return module;
    }

    /** Takes the module and its connections out of the grid. */
    public void deleteModule(Module module) {
        // Connections touching the module are removed before the module itself, so none is left
        // pointing at a module outside the grid.
        recordListChange(CONNECTIONS, connections, list -> list.removeIf(c -> c.from() == module || c.to() == module));
        connections.removeIf(c -> c.from() == module || c.to() == module);
        recordListChange(MODULES, modules, list -> list.remove(module));
        modules.remove(module);
        Document.keepDeleted(this, module);
    }

    public void connect(Module from, String output, Module to, String input) {
        // Equal records can be added twice; disconnectInput later removes every match.
        final Connection connection = new Connection(from, output, to, input);
        recordListChange(CONNECTIONS, connections, list -> list.add(connection));
        connections.add(connection);
    }

    /** Takes away the connections into the module's input port. */
    public void disconnectInput(Module module, String input) {
        // Every connection into that port is removed, whatever module it comes from.
        recordListChange(CONNECTIONS, connections, list -> list.removeIf(c -> c.to() == module && c.input().equals(input)));
        connections.removeIf(c -> c.to() == module && c.input().equals(input));
    }

    /** Whether a connection goes into or out of the module's port. */
    public boolean isConnected(Module module, String port) {
        // The port is checked against output when the module is the source and against input when
        // it is the destination. With (A, "out", B, "in"), isConnected(A, "out") and
        // isConnected(B, "in") are true, but isConnected(A, "in") is false.
        for (Connection c : connections)
            if (c.from() == module && c.output().equals(port) || c.to() == module && c.input().equals(port))
                return true;
        return false;
    }

    /**
     * Puts a module of the packaged module with this id in the module's place: it takes over the
     * connections of the ports and the modulations of the parameters of the same names, the
     * mappings of the old module's output and the mappings that use it as their auxiliary source.
     */
    public Module convert(Module module, String moduleId) {
        // The replacement is added at the same cell first, so for a moment both modules are in the
        // grid.
        final Module converted = addModule(module.getX(), module.getY(), moduleId);
        // Each end equal to the old module is swapped for the new one, keeping the list order. (A,
        // "out", M, "in") becomes (A, "out", C, "in").
        final List<Connection> rewired = new ArrayList<>();
        for (Connection c : connections)
            rewired.add(new Connection(c.from() == module ? converted : c.from(), c.output(),
                    c.to() == module ? converted : c.to(), c.input()));
        // Recorded as one replacement of the whole list.
        recordListChange(CONNECTIONS, connections, list -> {
            list.clear();
            list.addAll(rewired);
        });
        connections.clear();
        connections.addAll(rewired);
        // allIn(this) searches the whole Document, so mappings from any source that use the module
        // are redirected, not only those in this grid.
        for (ModulationMapping mapping : ModulationMapping.allIn(this)) {
            if (mapping.getAuxSource() == module.getOutput())
                mapping.setAuxSource(converted.getOutput());
            // A target moves only if the new module has a parameter of the same name; otherwise
            // the mapping keeps the old module's parameter.
            if (mapping.getTarget().getParent() == module && converted.getParameter(mapping.getTarget().getName()) != null)
                mapping.setTarget(converted.getParameter(mapping.getTarget().getName()));
        }
        // This runs after the retargeting above, so the recreated mappings already point at the
        // new module's parameters wherever names matched.
        for (ModulationMapping mapping : module.getOutput().getMappings())
            converted.getOutput().addMapping(mapping.getTarget(), mapping.getAmount(), mapping.isEnabled(),
                    mapping.getSettings(), mapping.getAuxSource());
        // The old mappings are kept as deleted. By now no connection refers to the old module, so
        // deleteModule only removes the module.
        module.getOutput().clearMappings();
        deleteModule(module);
        return converted;
    }

    /** Puts a copy of the module, with its output's mappings, into the cell (x, y). */
    public Module paste(Module module, int x, int y) {
        // The copy has the same module id but no connections. Its mappings have the original
        // targets, values and auxiliary sources.
        final Module copy = addModule(x, y, module.deviceId());
        for (ModulationMapping mapping : module.getOutput().getMappings())
            copy.getOutput().addMapping(mapping.getTarget(), mapping.getAmount(), mapping.isEnabled(),
                    mapping.getSettings(), mapping.getAuxSource());
        return copy;
    }

    @Override
    public List<ModelRef> getComponents() {
        // Modules come first, in list order, then the post-FX chain.
        final List<ModelRef> components = new ArrayList<>(modules);
        components.add(postFx);
        return components;
    }
}
