package unnamed;

/** Where an editor registers its id mappings (see BaseEditor.registerMappings). */
public interface MappingTarget {
}
