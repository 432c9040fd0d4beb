/*
 * Keeps installed model modules by name, in first-added order, and collects registered enum types;
 * getEnumTypes is a read-only view, so later registrations show through it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The model modules installed in a document model, by name, and the enum types they registered. */
public final class ModuleRegistry {
  private final Map<String, ModelModule> modules = new LinkedHashMap<>();
  private final List<Object> enumTypes = new ArrayList<>();

  public ModelModule findModule(final String name) {
    return modules.get(name);
  }

  public void addModule(final ModelModule module) {
    // A second module under a taken name replaces the first but keeps its place in the order;
    // findModule gives null for an unknown name.
    modules.put(module.getName(), module);
    module.registry = this;
  }

  void registerEnumTypes(final Collection<Object> types) {
    enumTypes.addAll(types);
  }

  public List<Object> getEnumTypes() {
    return Collections.unmodifiableList(enumTypes);
  }
}
