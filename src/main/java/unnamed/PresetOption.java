/*
 * An immutable choice in a preset filter, known only by its name.
 */
package unnamed;

/** One choice of a preset filter: a category or a creator that presets can be narrowed to. */
public final class PresetOption {
    private final String name;

    public PresetOption(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
