/*
 * A named connector built only through create. Its exposed flag starts false and changes only
 * through setExposed.
 */
package unnamed;

/**
 * A parameter that is pressed, not set: it triggers an action. An exposed one can be mapped to a
 * controller or modulator.
 */
public final class ButtonParameter implements Connector {
    /**
     * Package-private fields, so other classes in this package can read them directly.
     */
    final String name;
    boolean exposed;

    private ButtonParameter(String name) {
        this.name = name;
    }

    public static ButtonParameter create(String name) {
        return new ButtonParameter(name);
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
