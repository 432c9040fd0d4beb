/*
 * Keeps a device parameter's identity (name, global or local, value kind) and its value domain,
 * along with the control mapping derived from that domain. Subclasses call configure, then
 * resetDefaults, then finishInit. setInfo replaces the domain and rebuilds the mapping in one
 * step.
 */
package unnamed;

/**
 * A named parameter of a device: local to one device or global to its scope, with a value domain
 * (unit, flags, range) and the mapping its control uses. Built in steps: configure, resetDefaults,
 * then finishInit; isValid tells whether the steps left it whole.
 */
public abstract class BasicParameter implements Connector {
    protected ParameterScope scope;
    private boolean global;
    private ValueKind kind;
    private String name;
    ParameterInfo info;
    private Mapping mapping;
    private boolean initialized;

    protected BasicParameter() {
    }

    protected final void configure(boolean isGlobal, ValueKind kind) {
        this.global = isGlobal;
        this.kind = kind;
    }

    /** Clears the name and the domain. */
    protected void resetDefaults() {
        // Call this before setInfo, because calling it afterwards drops the domain and mapping.
        // The name becomes empty rather than null, so isValid still passes its name check.
        name = "";
        info = null;
        mapping = null;
    }

    protected final void finishInit() {
        initialized = true;
    }

    /** Whether the parameter was built through to finishInit, has a value kind and, if global, a scope. */
    public boolean isValid() {
        // Example: a global parameter that was configured with a kind and finished, but whose
        // scope is still null, is invalid; the same parameter configured as local is valid.
        return initialized && kind != null && name != null && (!global || scope != null);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Sets the value domain; the control's mapping starts as the domain's. */
    public void setInfo(ParameterInfo info) {
        this.info = info;
        // A null domain also clears the mapping; otherwise each call builds a fresh mapping from
        // the new domain.
        this.mapping = info != null ? info.createMapping() : null;
    }

    /** The value domain, or null when the parameter has none. */
    public ParameterInfo getDomain() {
        return info;
    }

    public Mapping getMapping() {
        return mapping;
    }

    /** The domain as text shown beside the name, or null. */
    protected abstract String describeDomain();
}
