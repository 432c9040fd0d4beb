package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A list of items whose additions and removals the bound view lists follow. */
public class ItemSource {
    private final List<Object> items = new ArrayList<>();
    private final List<ViewListBinding> bindings = new ArrayList<>();

    public List<Object> items() {
        return Collections.unmodifiableList(items);
    }

    public void add(Object item) {
        items.add(item);
        int index = items.size() - 1;
        for (ViewListBinding binding : new ArrayList<>(bindings))
            binding.elementAdded(binding.host, item, index);
    }

    public void remove(Object item) {
        int index = items.indexOf(item);
        if (index < 0)
            return;
        items.remove(index);
        for (ViewListBinding binding : new ArrayList<>(bindings))
            binding.elementRemoved(binding.host, item, index);
    }

    void bind(ViewListBinding binding) {
        bindings.add(binding);
    }

    void unbind(ViewListBinding binding) {
        bindings.remove(binding);
    }
}
