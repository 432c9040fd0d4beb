/*
 * Checks that ChoiceGroupsKey equality and hash follow the groups and their order: two keys over
 * the same two group objects in the same order match, and reversing the list makes a different
 * key.
 */
package com.drarovan.widget.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ActionId;
import unnamed.Choice;
import unnamed.ChoiceGroup;

class ChoiceGroupsKeyTest
{
    private static ChoiceGroup group(final String name)
    {
        // Each group holds one choice whose action id and label are both the name plus "_0", so
        // group("first") gives first_0 for both.
        return ChoiceGroup.create(name, new Choice(new ActionId(name + "_0"), name + "_0"));
    }

    @Test
    void keys_over_the_same_groups_in_the_same_order_are_one_key()
    {
        final ChoiceGroup first = group("first");
        final ChoiceGroup second = group("second");

        assertEquals(new ChoiceGroupsKey(List.of(first, second)), new ChoiceGroupsKey(List.of(first, second)));
        assertEquals(new ChoiceGroupsKey(List.of(first, second)).hashCode(), new ChoiceGroupsKey(List.of(first, second)).hashCode());
        // The key depends on order and not only on which groups it holds.
        assertNotEquals(new ChoiceGroupsKey(List.of(first, second)), new ChoiceGroupsKey(List.of(second, first)));
    }
}
