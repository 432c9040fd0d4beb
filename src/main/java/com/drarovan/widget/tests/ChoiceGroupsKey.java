/*
 * Extension key that, for each choice group, adds a binding that selects the group's first choice,
 * and then wraps the NullStyleSource in a DefaultKeyInstance. Keys are equal when their group
 * lists are equal.
 */
package com.drarovan.widget.tests;

import java.util.List;

import unnamed.Bindings;
import unnamed.ChoiceBinding;
import unnamed.ChoiceGroup;
import unnamed.DefaultKeyInstance;
import unnamed.ExtensionKey;
import unnamed.ItemSelection;
import unnamed.KeyInstance;

/**
 * Key that binds each of the given choice groups with its first choice.
 */
final class ChoiceGroupsKey extends ExtensionKey {
    private final List<ChoiceGroup> groups;

    ChoiceGroupsKey(List<ChoiceGroup> groups) {
        this.groups = groups;
    }

    @Override
    protected boolean keyEquals(ExtensionKey other) {
        // The cast requires the other key to be a ChoiceGroupsKey; any other key type throws
        // ClassCastException.
        return groups.equals(((ChoiceGroupsKey) other).groups);
    }

    @Override
    public Class getTargetClass() {
        return NullStyleSource.class;
    }

    protected KeyInstance bindGroups(
        NullStyleSource style, Bindings bindings)
    {
        // Every group needs at least one choice, because an empty group makes get(0) throw
        // IndexOutOfBoundsException.
        for (ChoiceGroup group : groups)
            bindings.add(new ChoiceBinding(group, group.getChoices().get(0), false));

        return new DefaultKeyInstance(style, this);
    }

    @Override
    protected KeyInstance createInstance(
        ItemSelection style, Bindings bindings)
    {
        return bindGroups((NullStyleSource) style, bindings);
    }
}
