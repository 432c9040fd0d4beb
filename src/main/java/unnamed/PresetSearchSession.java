/*
 * Bundles a found-preset list with category and creator option lists. All three are made with the
 * session, and the same instances are returned on every call.
 */
package unnamed;

/**
 * A search of the presets for one device: the presets found, and the categories and creators
 * the search can be narrowed to.
 */
public final class PresetSearchSession {
    private final PresetList presets = new PresetList();
    private final PresetCategoryList categories = new PresetCategoryList();
    private final PresetCreatorList creators = new PresetCreatorList();

    public PresetList presets() {
        return presets;
    }

    public PresetCategoryList categories() {
        return categories;
    }

    public PresetCreatorList creators() {
        return creators;
    }
}
