/*
 * Holds a parameter's scope, name and exposed flag; instances come only from create.
 */
package unnamed;

/**
 * An on/off parameter of a device. An exposed one can be mapped to a controller or modulator.
 */
public final class ToggleParameter implements Connector {
    final ParameterScope scope;
    /**
     * Empty until setName is called; exposed stays false until setExposed(true).
     */
    String name = "";
    boolean exposed;

    private ToggleParameter(ParameterScope scope) {
        this.scope = scope;
    }

    public static ToggleParameter create(ParameterScope scope) {
        return new ToggleParameter(scope);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
