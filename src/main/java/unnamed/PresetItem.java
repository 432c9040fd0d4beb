/*
 * An immutable holder of a found preset's name.
 */
package unnamed;

/** A preset that a preset search found. */
public final class PresetItem {
    private final String name;

    public PresetItem(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
