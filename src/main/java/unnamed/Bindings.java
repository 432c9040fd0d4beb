/*
 * Collects choice bindings in the order they are added. getChoiceBindings returns that same live
 * list rather than a copy, so later adds show up in it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The bindings an extension key makes for its instance, in the order they are added. */
public class Bindings {
    private final List<ChoiceBinding> choiceBindings = new ArrayList<>();

    public void add(final ChoiceBinding binding) {
        choiceBindings.add(binding);
    }

    public List<ChoiceBinding> getChoiceBindings() {
        return choiceBindings;
    }
}
