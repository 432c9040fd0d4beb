/*
 * Keeps a module's name and the enum types it defines. Subclasses call register while being built,
 * which fills the module's Definitions, and later call registerEnumTypes to pass a collection on
 * to the registry the module was added to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A named part of the document model. Its constructor registers the enum types it defines; once it
 * is added to a {@link ModuleRegistry}, registerEnumTypes hands them to that registry.
 */
public abstract class ModelModule {
  private final String name;
  private final Definitions definitions = new Definitions();
  /**
   * Never assigned in this class, so it stays null until code in the package sets it;
   * registerEnumTypes dereferences it without a check.
   */
  ModuleRegistry registry;

  protected ModelModule(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  protected void register(final Object enumType) {
    definitions.enumTypes.add(enumType);
  }

  public Definitions getDefinitions() {
    return definitions;
  }

  protected void registerEnumTypes(final Collection<Object> enumTypes) {
    registry.registerEnumTypes(enumTypes);
  }

  /** What a module defines. */
  public static final class Definitions {
    private final List<Object> enumTypes = new ArrayList<>();

    public List<Object> getEnumTypes() {
      // Callers get a read-only view, so in this code register is the only way a type is added.
      return Collections.unmodifiableList(enumTypes);
    }
  }
}
