/*
 * Wraps a property name, and toString returns it unchanged, so the object prints as that name.
 */
package unnamed;

/** A property of a hardware control that its events change ("adjust" of an encoder). */
public final class ControlProperty {
    private final String name;

    public ControlProperty(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
