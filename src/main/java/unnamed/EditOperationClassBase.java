/*
 * Base for the classes of edit operations. Each class carries a name, an id and a map of
 * attributes set during setup, and acts as a factory for its operations. Setup runs config on a
 * field list and then the finishInitialization hook, and newInstance delegates to the subclass's
 * createInstance.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class of an edit operation (an operation a drag in an editor runs): its name and id, the
 * marks its set-up gives it, and the operation objects it makes. A class sets itself up with
 * initialize(), collecting its fields in PARENT.
 */
public abstract class EditOperationClassBase {
    /** The list a class's set-up collects the fields of its parent classes and its own in. */
    public static final List<Object> PARENT = new ArrayList<>();

    private final String name;
    private final int id;
    /**
     * setAttribute puts into this map, so setting the same attribute twice keeps only the last
     * value.
     */
    private final Map<String, Object> attributes = new HashMap<>();

    protected EditOperationClassBase(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public abstract void initialize();

    /** Sets the class up: its configuration on top of the fields in list, then what follows it. */
    protected void initialize(List list) {
        // config runs first, so the finishInitialization hook sees the finished configuration;
        // both do nothing unless a subclass overrides them.
        config(list);
        finishInitialization();
    }

    protected void config(List list) {
    }

    /** Marks the class with an attribute (for one, "not_engine"). */
    protected void setAttribute(String attribute, Object value) {
        attributes.put(attribute, value);
    }

    public void finishInitialization() {
    }

    /** The class of this class's operations. */
    public abstract Class getInstanceClass();

    public abstract boolean isAbstract();

    public abstract String getCategory();

    protected abstract ModelRef createInstance();

    /** A new operation of this class. */
    public ModelRef newInstance() {
        return createInstance();
    }
}
