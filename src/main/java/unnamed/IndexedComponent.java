/*
 * Keeps a list of element connectors and one output connector, both made by subclass factories.
 * initComponentBase empties both, initComponent fills the output, and configure replaces the
 * elements with a single one. After any reset, isValid is true only once initComponent and
 * configure have both run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of indexed elements and one output, made by the subclass (createElement,
 * createOutput). Set up by initComponentBase, initComponent (which makes the output) and configure
 * (which makes the element for its default count of rows); isValid tells whether that left a usable
 * component. The component is the scope of the parameters it makes.
 */
public abstract class IndexedComponent implements ParameterScope {
    /** The count of rows a configured component has. */
    static final int DEFAULT_ROWS = 4;

    private final List<Connector> elements = new ArrayList<>();
    private Connector output;

    protected IndexedComponent() {
    }

    /**
     * Also drops the output, so calling this after initComponent leaves the component invalid
     * until initComponent runs again.
     */
    protected final void initComponentBase() {
        elements.clear();
        output = null;
    }

    protected final void initComponent() {
        output = createOutput();
    }

    /** Puts the elements back to their default: one element of DEFAULT_ROWS rows. */
    public void configure() {
        // Clearing first means that repeated calls still leave exactly one element.
        elements.clear();
        elements.add(createElement(DEFAULT_ROWS));
    }

    /** Whether the component has its output and an element. */
    public boolean isValid() {
        return output != null && !elements.isEmpty();
    }

    /** The element that picks one of n rows. */
    protected abstract Connector createElement(int n);

    protected abstract Connector createOutput();

    /** The scope of the component's parameters: the component itself. */
    public ParameterScope getContext() {
        return this;
    }
}
