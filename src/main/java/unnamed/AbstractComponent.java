/*
 * Subclasses build the parameter array and the port count in two separate calls, sized from
 * primaryCount and secondaryCount. isWellFormed checks that both calls were made with the current
 * counts and that a non-empty name is set.
 */
package unnamed;

/**
 * A processing component of a device: a named unit with primaryCount() parameters, each taking
 * one value, and secondaryCount() output ports.
 */
public abstract class AbstractComponent implements ComponentSpec {
    private String name;
    private double[] parameters;
    /**
     * -1 marks that createPorts has not been called yet, so isWellFormed fails until then, unless
     * secondaryCount itself returns -1.
     */
    private int ports = -1;

    /** The number of parameters this component takes. */
    protected abstract int primaryCount();

    /** The number of output ports this component has. */
    protected abstract int secondaryCount();

    protected void createParameters() {
        parameters = new double[primaryCount()];
    }

    protected void createPorts() {
        ports = secondaryCount();
    }

    /** Clears the name and sets every parameter back to 0. */
    @Override
    public void applyDefaults() {
        // An empty name makes isWellFormed false until setName gives a non-empty one; the
        // parameter array keeps its length.
        name = "";
        if (parameters != null) {
            java.util.Arrays.fill(parameters, 0.0);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Whether the component is named and has made as many parameters and ports as it declares. */
    public boolean isWellFormed() {
        return name != null && !name.isEmpty() && parameters != null && parameters.length == primaryCount()
                && ports == secondaryCount();
    }
}
