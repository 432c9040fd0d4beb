/*
 * Pairs an action id with a label. Both are set once by the constructor and returned unchanged by
 * the getters.
 */
package unnamed;

/** One choice of a {@link ChoiceGroup}: the action it stands for and its label. */
public final class Choice {
    private final ActionId id;
    private final String label;

    public Choice(final ActionId id, final String label) {
        this.id = id;
        this.label = label;
    }

    public ActionId getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
