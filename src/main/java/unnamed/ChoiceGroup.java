/*
 * Is built only through create. It keeps the name and an unmodifiable list of choices in the order
 * they were given.
 */
package unnamed;

import java.util.List;

/** A named group of choices; the first is the group's default. */
public final class ChoiceGroup {
    private final String name;
    private final List<Choice> choices;

    private ChoiceGroup(final String name, final List<Choice> choices) {
        this.name = name;
        this.choices = choices;
    }

    public static ChoiceGroup create(final String name, final Choice... choices) {
        // List.of copies the array and throws NullPointerException for any null choice. With no
        // choices, the list is empty and has no default.
        return new ChoiceGroup(name, List.of(choices));
    }

    public List<Choice> getChoices() {
        return choices;
    }
}
