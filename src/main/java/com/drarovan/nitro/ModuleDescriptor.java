/*
 * Describes a module's five item lists to the model framework through one shared instance. Each
 * list is a ListField that reads the live list from an AbstractModule through a getter, so counts
 * and items always reflect the module's current state. Clips, markers, automations and layers are
 * shared references. Devices is the only strong list and the only one passed to addContext.
 */
package com.drarovan.nitro;

import java.util.List;
import java.util.function.Function;

import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.ListRef;
import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseDescriptor;
import unnamed.Context;
import unnamed.CurveSpec;
import unnamed.ReferenceStrength;

/**
 * The descriptor of the modules (see AbstractModule): the item lists of a module. The device list
 * owns its devices, so it is the context that holds a module's children.
 */
public final class ModuleDescriptor extends BaseDescriptor implements CurveSpec
{
    /**
     * The single instance; the private constructor stops others from being made.
     */
    public static final ModuleDescriptor INSTANCE = new ModuleDescriptor();

    private final ListField clips = new ListField("clips", ReferenceStrength.SHARED,
        AbstractModule::getClips);
    private final ListField markers = new ListField("markers", ReferenceStrength.SHARED,
        AbstractModule::getMarkers);
    private final ListField automations = new ListField("automations", ReferenceStrength.SHARED,
        AbstractModule::getAutomations);
    private final ListField layers = new ListField("layers", ReferenceStrength.SHARED,
        AbstractModule::getLayers);
    /**
     * Field initializers run before the constructor body, so devices already exists when
     * addContext receives it.
     */
    private final ListField devices = new ListField("devices", ReferenceStrength.STRONG,
        AbstractModule::getDevices);

    private ModuleDescriptor()
    {
        super("module", 0);
        addContext(devices);
    }

    public ListField clips()
    {
        return clips;
    }

    public ListField markers()
    {
        return markers;
    }

    public ListField automations()
    {
        return automations;
    }

    public ListField layers()
    {
        return layers;
    }

    public ListField devices()
    {
        return devices;
    }

    /**
     * One list of a module; refOf names it on a given module.
     */
    public static final class ListField extends Context
    {
        private final String name;
        private final ReferenceStrength strength;
        /**
         * The getter is applied to the module on every access, so no list is cached here.
         */
        private final Function<AbstractModule, List<?>> items;

        ListField(final String name, final ReferenceStrength strength, final Function<AbstractModule, List<?>> items)
        {
            this.name = name;
            this.strength = strength;
            this.items = items;
        }

        /**
         * The returned ListRef pairs the owner with this field; no list is read.
         */
        public ListRef refOf(final ModelRef owner)
        {
            return new ListRef(owner, this);
        }

        @Override
        public ReferenceStrength getStrength()
        {
            return strength;
        }

        @Override
        public int countOf(final Controller node)
        {
            // Reads the list afresh on each call, so the count follows additions and removals.
            return list(node).size();
        }

        @Override
        public Object getAt(final Controller node, final int index)
        {
            // Follows List.get: an index outside 0 to count minus one throws
            // IndexOutOfBoundsException.
            return list(node).get(index);
        }

        private List<?> list(final Controller node)
        {
            // The node must be an AbstractModule; any other Controller fails with
            // ClassCastException.
            return items.apply((AbstractModule) node);
        }

        @Override
        public String toString()
        {
            // Prints the list's name, e.g. "devices".
            return name;
        }
    }
}
