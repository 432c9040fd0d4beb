/*
 * Describes a class of search results, abstract by default: it has no instance class, and
 * createInstance throws. Setup takes two steps: initialize sets the parent, then postInitialize
 * refills the field list by walking up the parent chain.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptor of a class of search results: its parent class, the fields it collects from its
 * parent and its own, and the result objects it makes.
 */
public class ResultClassBase {
    /** The descriptor every result class builds on. */
    public static final ResultClassBase INSTANCE = new ResultClassBase("result", 5000);
    /**
     * Null for a root class; collectFields stops its recursion there.
     */
    private ResultClassBase parent;
    private final List<Object> fields = new ArrayList<>();

    private final String name;
    private final int id;

    protected ResultClassBase(final String name, final int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /** Sets the class up: a result class sets its parent here. */
    public void initialize() {
    }

    public boolean isAbstract() {
        return true;
    }

    protected void setParent(final ResultClassBase parent) {
        this.parent = parent;
    }

    public ResultClassBase getParent() {
        return parent;
    }

    /** Adds the class's fields, its parent's first. */
    protected void collectFields(final List result) {
        // Recursing before adding puts the root's fields first. This base adds none of its own, so
        // subclasses add theirs after calling it.
        if (parent != null)
            parent.collectFields(result);
    }

    /** Collects the fields once the class and its parent are set up. */
    public void postInitialize() {
        // Clearing first lets postInitialize run again without duplicating fields.
        fields.clear();
        collectFields(fields);
    }

    public Class<?> getInstanceClass() {
        return null;
    }

    protected ModelRef createInstance() {
        throw new UnsupportedOperationException(getName() + " is abstract");
    }
}
