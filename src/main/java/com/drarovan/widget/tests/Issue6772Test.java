/*
 * Tests that modifier keys can be assigned to the choices of one or more choice groups on Windows,
 * Mac and Linux. failureOf runs an assignment with failures set to throw and turns any thrown
 * error into text, so an empty string means success. A separate pass with no last-picked modifier
 * checks that every non-default choice gets a non-null modifier that no earlier choice uses. Each
 * assignment is built from a ChoiceGroupsKey over the groups and an empty NullStyleSource.
 */
package com.drarovan.widget.tests;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.windowing_system.LayoutDirection;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionId;
import unnamed.Choice;
import unnamed.ChoiceGroup;
import unnamed.FailureMode;
import unnamed.ModifierKey;
import unnamed.ModifierKeyAssignment;
import unnamed.ModifierKeyContext;

/**
 * Checks that modifier keys are assigned to the choices of choice groups without throwing and
 * without two choices sharing a modifier.
 */
@TestCategory(name="Issues")
public class Issue6772Test extends AnnotationBasedTest {
    /**
     * Groups are created once when the class loads and are shared by the test methods; this one
     * has ids ending in _0 to _4.
     */
    private static final ChoiceGroup FIVE_CHOICES = group("five", 5);

    @TestMethod
    public void everyChoiceOfAFiveChoiceGroupGetsAModifierOnEveryPlatform() {
        for (LayoutDirection platform : List.of(LayoutDirection.WINDOWS, LayoutDirection.MAC,
            LayoutDirection.LINUX)) {
            for (ModifierKey pickedLast : List.of(ModifierKey.NONE, ModifierKey.SHIFT, ModifierKey.CONTROL,
                ModifierKey.META)) {
                // The assignment is tried once for each modifier that could have been picked last,
                // because the last pick can change which modifiers are still free.
                String failure = failureOf(List.of(FIVE_CHOICES), platform, pickedLast);
                check("nothing thrown on " + platform.getName() + " with " + pickedLast + " pressed,"
                    + " got " + failure, failure.isEmpty());
            }

            // The uniqueness check runs once per platform and always uses ModifierKey.NONE as the
            // last pick.
            checkEveryNonDefaultChoiceHasItsOwnModifier(List.of(FIVE_CHOICES), platform);
        }
    }

    private static final ChoiceGroup TEN_CHOICES = group("ten", 10);

    @TestMethod
    public void aGroupLargerThanTheAvailableModifiersDoesNotIndexPastThem() {
        for (LayoutDirection platform : List.of(LayoutDirection.WINDOWS, LayoutDirection.MAC,
            LayoutDirection.LINUX)) {
            // Ten choices need nine modifiers, more than the listed ones, so this test only checks
            // that nothing is thrown. It does not check uniqueness.
            for (ModifierKey pickedLast : List.of(ModifierKey.SHIFT, ModifierKey.CONTROL,
                ModifierKey.ALT, ModifierKey.META, ModifierKey.SHIFT_ALT)) {
                String failure = failureOf(List.of(TEN_CHOICES), platform, pickedLast);
                check("nothing thrown on " + platform.getName() + " with " + pickedLast + " pressed,"
                    + " got " + failure, failure.isEmpty());
            }
        }
    }

    private static final ChoiceGroup THREE_CHOICES = group("three", 3);
    private static final ChoiceGroup TWO_CHOICES = group("two", 2);

    @TestMethod
    public void aSecondChoiceGroupOnlyTakesModifiersTheFirstOneLeft() {
        // The order matters: the three-choice group is assigned first, and the two-choice group
        // must then use modifiers it left free.
        List<ChoiceGroup> groups = List.of(THREE_CHOICES, TWO_CHOICES);
        for (LayoutDirection platform : List.of(LayoutDirection.WINDOWS, LayoutDirection.MAC,
            LayoutDirection.LINUX)) {
            for (ModifierKey pickedLast : List.of(ModifierKey.NONE, ModifierKey.SHIFT, ModifierKey.CONTROL,
                ModifierKey.ALT, ModifierKey.META, ModifierKey.SHIFT_ALT)) {
                String failure = failureOf(groups, platform, pickedLast);
                check("nothing thrown on " + platform.getName() + " with " + pickedLast + " pressed,"
                    + " got " + failure, failure.isEmpty());
            }

            checkEveryNonDefaultChoiceHasItsOwnModifier(groups, platform);
        }
    }

    private void checkEveryNonDefaultChoiceHasItsOwnModifier(
        List<ChoiceGroup> groups, LayoutDirection platform)
    {
        // The assignment is computed through get, like the failure checks, and is read afterwards
        // on the calling thread.
        ModifierKeyAssignment keys = get(() -> modifierKeysFor(groups, platform, ModifierKey.NONE));

        // The list is shared by all groups, so a modifier used in the first group also counts as
        // taken for the second.
        List<ModifierKey> usedModifiers = new ArrayList<>();
        for (ChoiceGroup group : groups) {
            // Choice 0 is the group's default; it needs no modifier.
            for (Choice choice : group.getChoices()) {
                // equals compares against the group's first choice, so any choice equal to it is
                // also skipped.
                if (choice.equals(group.getChoices().get(0))) {
                    continue;
                }
                ModifierKey modifier = keys.modifierFor(choice.getId());

                check(platform.getName() + " modifier for " + choice.getLabel(), modifier).isNotNull();
                check(platform.getName() + " modifier " + modifier + " for " + choice.getLabel() + " is free",
                    !usedModifiers.contains(modifier));

                usedModifiers.add(modifier);
            }
        }
    }

    // Returns the text of whatever was thrown while assigning the modifiers, or an empty string.
    private String failureOf(List<ChoiceGroup> groups, LayoutDirection platform, ModifierKey pickedLast)
    {
        return get(() -> {
            // FailureMode.THROW is pushed so that a failed assignment surfaces as an exception
            // that the catch below can record.
            FailureMode.push(FailureMode.THROW);
            try {
                modifierKeysFor(groups, platform, pickedLast);
                return "";
            } catch (Throwable exception) {
                // Catching Throwable also records errors such as an index out of bounds, and
                // returns their text so the calling test can report it.
                return exception.toString();
            } finally {
                // Popping in finally restores the previous failure mode whether the assignment
                // returned or threw.
                FailureMode.pop();
            }
        });
    }

    private static ModifierKeyAssignment modifierKeysFor(
        List<ChoiceGroup> groups, LayoutDirection platform, ModifierKey pickedLast)
    {
        return ModifierKeyAssignment.create(
            new NullStyleSource(), new ChoiceGroupsKey(groups), pickedLast, platform,
            new ModifierKeyContext(), false);
    }

    private static ChoiceGroup group(String name, int choiceCount) {
        List<Choice> choices = new ArrayList<>(choiceCount);

        // For name "five" this gives ids issue_6772_five_0 to issue_6772_five_4 and labels five_0
        // to five_4.
        for (int i = 0; i < choiceCount; ++i)
            choices.add(new Choice(new ActionId("issue_6772_" + name + "_" + i), name + "_" + i));

        return ChoiceGroup.create("issue_6772_" + name, choices.toArray(new Choice[choices.size()]));
    }
}
