/*
 * Holds one modulation routing from a source onto a parameter, plus static queries and a clipboard
 * over all such routings. A mapping lives as a child of a ModulatorOutput, so getSource reads its
 * parent. Target and auxiliary source are the only fields that can change, and each setter records
 * the change through its property descriptor before assigning. allIn searches the whole owning
 * Document and `of` narrows that to one parameter. copy and paste use `of` to fill and apply a
 * static clipboard, which is one list for the whole JVM.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.NodeFinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.ButtonRef;
import unnamed.ModulationSettings;
import unnamed.PropertyDescriptor;

/**
 * A modulation source moving a parameter: by an amount, while enabled, shaped by its settings,
 * and scaled by an auxiliary source when it has one. It is a child of its source.
 */
public class ModulationMapping extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("ModulationMapping", 13);
    /**
     * The descriptor setters go through setTarget and setAuxSource, so restoring a value passes
     * through recordChange again.
     */
    static final PropertyDescriptor TARGET = new PropertyDescriptor("target",
            o -> ((ModulationMapping) o).target, (o, v) -> ((ModulationMapping) o).setTarget((ButtonRef) v));
    static final PropertyDescriptor AUX_SOURCE = new PropertyDescriptor("aux_source",
            o -> ((ModulationMapping) o).auxSource, (o, v) -> ((ModulationMapping) o).setAuxSource((ModulatorOutput) v));

    /** The mappings last copied from a parameter, as the modulation clipboard holds them. */
    private static final List<ModulationMapping> clipboard = new ArrayList<>();

    private ButtonRef target;
    /**
     * Amount, enabled and settings are final: a different value means building a new mapping.
     */
    private final double amount;
    private final boolean enabled;
    private final ModulationSettings settings;
    private ModulatorOutput auxSource;

    /**
     * In this code mappings are built only by ModulatorOutput.addMapping, which then adopts them
     * under that output.
     */
    ModulationMapping(ButtonRef target, double amount, boolean enabled, ModulationSettings settings,
                      ModulatorOutput auxSource) {
        this.target = target;
        this.amount = amount;
        this.enabled = enabled;
        this.settings = settings;
        this.auxSource = auxSource;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public ModulatorOutput getSource() {
        // The cast holds for adopted mappings; allIn keeps only mappings whose parent is a
        // ModulatorOutput.
        return (ModulatorOutput) getParent();
    }

    public ButtonRef getTarget() {
        return target;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ModulationSettings getSettings() {
        return settings;
    }

    public ModulatorOutput getAuxSource() {
        return auxSource;
    }

    /** Moves another parameter; recorded for undo. */
    public void setTarget(ButtonRef target) {
        // Recording comes before assignment, so the change is recorded while the old target is
        // still in the field.
        recordChange(TARGET, this, target);
        this.target = target;
    }

    /** Scales the mapping by another auxiliary source (or none); recorded for undo. */
    public void setAuxSource(ModulatorOutput auxSource) {
        recordChange(AUX_SOURCE, this, auxSource);
        this.auxSource = auxSource;
    }

    /** The mappings in the document of node, in tree order; those deleted and kept for undo left out. */
    public static List<ModulationMapping> allIn(ModelRef node) {
        // A node with no Document ancestor gives an empty list.
        final Document document = node.ancestor(Document.class);
        // The search starts at the document root with no name filter. Mappings not under a
        // ModulatorOutput are dropped, and so are those Document.isDeleted reports, such as those
        // clearMappings keeps for undo.
        return document == null ? List.of() : NodeFinder.find((com.drarovan.ramona.core.Node) document, ModulationMapping.class, (String) null)
                .stream().filter(mapping -> mapping.getParent() instanceof ModulatorOutput && !Document.isDeleted(mapping))
                .toList();
    }

    /** The mappings that move the parameter. */
    public static List<ModulationMapping> of(ButtonRef target) {
        // Targets are compared by identity, so only mappings pointing at this very ButtonRef
        // count.
        return allIn(target).stream().filter(mapping -> mapping.target == target).toList();
    }

    /** Copies the parameter's mappings to the modulation clipboard. */
    public static void copy(ButtonRef target) {
        // The clipboard is replaced, not appended to: copying a parameter with no mappings empties
        // it. It holds the mapping objects themselves.
        clipboard.clear();
        clipboard.addAll(of(target));
    }

    /**
     * Pastes the clipboard's mappings onto the parameter: each source gets a mapping like the
     * copied one, unless it already moves the parameter.
     */
    public static void paste(ButtonRef target) {
        // `of(target)` is recomputed for every copied mapping. If two copied mappings share a
        // source, the first is added and the second then finds it and is skipped. A source that
        // already moves the target keeps its own mapping unchanged.
        for (ModulationMapping copied : List.copyOf(clipboard))
            if (of(target).stream().noneMatch(mapping -> mapping.getSource() == copied.getSource()))
                copied.getSource().addMapping(target, copied.amount, copied.enabled, copied.settings, copied.auxSource);
    }
}
