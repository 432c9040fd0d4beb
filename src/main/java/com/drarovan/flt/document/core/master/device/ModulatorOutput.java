/*
 * Represents the signal a modulator or module emits and owns the ModulationMapping objects that
 * route it onto parameters. The mappings sit in a private list, exposed read-only and as the
 * descriptor's child list. addMapping and clearMappings each run inside Document.performAction as
 * one named undo step, recording the list change through MAPPINGS before changing the list. The
 * many ref and descriptor accessors return either this object or the shared DESCRIPTOR, so every
 * view of the source is the same instance.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.ButtonRef;
import unnamed.ChildListContext;
import unnamed.ModulationSettings;
import unnamed.PropertyDescriptor;
import unnamed.CurveSpec;
import unnamed.LayerRef;
import unnamed.ModeRef;
import unnamed.ModulationSource;
import unnamed.TrackRef;

/**
 * The signal a modulator puts out: one modulation source of a ModulatorNode. Its level accessors
 * are the object itself and its descriptor.
 */
public class ModulatorOutput extends ModulationSource
{
    /**
     * The getter takes a snapshot; the setter hands the live list to Document.restoreChildren.
     */
    static final PropertyDescriptor MAPPINGS = new PropertyDescriptor("mappings",
        o -> List.copyOf(((ModulatorOutput) o).mappings),
        (o, v) -> Document.restoreChildren((ModulatorOutput) o, "mappings", ((ModulatorOutput) o).mappings, (List<?>) v));

    static final ModeRef DESCRIPTOR = new ModeRef("modulator_output", 0) {
        {
            addContext(new ChildListContext(node -> ((ModulatorOutput) node).mappings));
        }
    };

    /**
     * addMapping does not check for an existing mapping to the same target;
     * ModulationMapping.paste does that check itself.
     */
    private final List<ModulationMapping> mappings = new ArrayList<>();

    /** The mappings of this source, in the order they were made. */
    public List<ModulationMapping> getMappings()
    {
        // A read-only view, not a snapshot: it shows later adds and clears.
        return Collections.unmodifiableList(mappings);
    }

    /** Maps the source onto the parameter, scaled by the auxiliary source when there is one; one undo step. */
    public ModulationMapping addMapping(final ButtonRef target, final double amount, final boolean enabled,
        final ModulationSettings settings, final ModulatorOutput auxSource)
    {
        // The mapping is built outside the action so it can be returned; it becomes a child only
        // when adopted inside the action.
        final ModulationMapping mapping = new ModulationMapping(target, amount, enabled, settings, auxSource);
        Document.performAction(this, "Add Modulation", () -> {
            // Record first, then add, then adopt, so the adoption happens once the mapping is
            // already in the list.
            recordListChange(MAPPINGS, mappings, list -> list.add(mapping));
            mappings.add(mapping);
            Document.adopt(this, "mappings", mapping);
        });
        return mapping;
    }

    /** Removes the mappings of this source; one undo step. */
    public void clearMappings()
    {
        Document.performAction(this, "Clear Modulations", () -> {
            // Each mapping is handed to keepDeleted, iterating over a copy, before the list is
            // emptied. allIn then skips these mappings through Document.isDeleted.
            recordListChange(MAPPINGS, mappings, List::clear);
            for (final ModulationMapping mapping : List.copyOf(mappings))
                Document.keepDeleted(this, mapping);
            mappings.clear();
        });
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    @Override
    public ChannelRef copyChannelRef()
    {
        // None of the copy methods copy anything: each returns this source itself.
        return this;
    }

    @Override
    public ModelRef copyModelRef()
    {
        return this;
    }

    @Override
    public LayerRef copyLayerRef()
    {
        return this;
    }

    @Override
    public ChannelRef getChannelRef()
    {
        return this;
    }

    @Override
    public ModelRef getModel()
    {
        return this;
    }

    @Override
    public LayerRef getLayer()
    {
        return this;
    }

    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return DESCRIPTOR;
    }

    @Override
    public BaseDescriptor getOwnerDescriptor()
    {
        return DESCRIPTOR;
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        // DESCRIPTOR, a ModeRef, also serves here as the BaseDescriptor, CurveSpec and TrackRef.
        return DESCRIPTOR;
    }

    @Override
    public TrackRef getTrackRef()
    {
        return DESCRIPTOR;
    }

    @Override
    public TrackRef getTrack()
    {
        return DESCRIPTOR;
    }

    @Override
    public ModulationSource copyModulationSource()
    {
        return this;
    }

    @Override
    public ModulationSource getModulationSource()
    {
        return this;
    }

    @Override
    public ModeRef getModeRef()
    {
        return DESCRIPTOR;
    }

    @Override
    public ModeRef getMode()
    {
        return DESCRIPTOR;
    }
}
