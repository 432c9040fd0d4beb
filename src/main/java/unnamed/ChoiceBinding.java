/*
 * Pairs a group with one choice. Both references are stored as given and returned unchanged by the
 * getters.
 */
package unnamed;

/** Binds a choice group to one of its choices. */
public final class ChoiceBinding {
    private final ChoiceGroup group;
    private final Choice choice;
    private final boolean flag;

    public ChoiceBinding(final ChoiceGroup group, final Choice choice, final boolean flag) {
        this.group = group;
        this.choice = choice;
        this.flag = flag;
    }

    public ChoiceGroup getGroup() {
        return group;
    }

    /** The choice the group is bound to. */
    public Choice getChoice() {
        return choice;
    }
}
