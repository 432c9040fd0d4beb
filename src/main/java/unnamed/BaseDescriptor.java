/*
 * Describes a model type: its name and id, its contexts and attributes, the PropertyDescriptor
 * fields found by reflection, and a schema definition made of a parent type and a parameter list.
 * The typed property accessors route by parameter code. At this root every code is unknown, so
 * each read, write and listener call throws IllegalArgumentException unless a subclass answers it.
 * The lists are filled through the protected add methods and handed out as read-only views.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.drarovan.ramona.core.ObjectState;

/**
 * Describes a model class: its name, its id and the contexts (child slots) of its instances.
 */
public class BaseDescriptor
{
    private final String name;
    private final int id;
    private final List<Context> contexts = new ArrayList<>();
    private final List<AttributeDefinition> attributes = new ArrayList<>();
    /**
     * Null until the first getProperties call, which fills it and caches it.
     */
    private List<PropertyDescriptor> properties;

    public BaseDescriptor(final String name, final int id)
    {
        this.name = name;
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    protected void addContext(final Context context)
    {
        contexts.add(context);
    }

    public List<Context> getContexts()
    {
        // Read-only view: later addContext calls show through it, but callers cannot add to it.
        return Collections.unmodifiableList(contexts);
    }

    protected void addAttribute(final AttributeDefinition attribute)
    {
        attributes.add(attribute);
    }

    public List<AttributeDefinition> getAttributes()
    {
        return Collections.unmodifiableList(attributes);
    }

    /** The attribute with this name, or null. */
    public AttributeDefinition findAttribute(final String name)
    {
        // Linear scan by exact, case-sensitive name; if names repeat, the first match wins.
        for (final AttributeDefinition attribute : attributes)
            if (attribute.getName().equals(name))
                return attribute;
        return null;
    }

    /** The property keys that this descriptor's class and its superclasses hold, in their order. */
    public synchronized List<PropertyDescriptor> getProperties()
    {
        // Built once under the method's lock, so concurrent first calls scan the class chain only
        // once.
        if (properties == null)
        {
            final List<PropertyDescriptor> found = new ArrayList<>();
            // Walks from the runtime class up to, but not including, BaseDescriptor, inserting
            // each class's fields at the front so superclass properties come first. Example: for C
            // extends B extends BaseDescriptor, C's fields go in, then B's are put in front,
            // giving B's then C's.
            for (Class<?> type = getClass(); type != BaseDescriptor.class; type = type.getSuperclass())
                found.addAll(0, declaredProperties(type));
            properties = Collections.unmodifiableList(found);
        }
        return properties;
    }

    private List<PropertyDescriptor> declaredProperties(final Class<?> type)
    {
        final List<PropertyDescriptor> found = new ArrayList<>();
        for (final Field field : type.getDeclaredFields())
        {
            // Only instance fields whose declared type is PropertyDescriptor or a subtype count;
            // static keys are skipped.
            if (Modifier.isStatic(field.getModifiers()) || !PropertyDescriptor.class.isAssignableFrom(field.getType()))
                continue;
            try
            {
                // setAccessible lets private fields be read. Within one class, the order follows
                // getDeclaredFields, which the JVM does not promise.
                field.setAccessible(true);
                // A field that still holds null is added as null.
                found.add((PropertyDescriptor) field.get(this));
            }
            catch (final IllegalAccessException e)
            {
                // Wrapped as unchecked so that getProperties declares no exception.
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    /*
     * The schema steps of a generated type: define names the parent type and collects the
     * parameters (a type adds its own after its parent's); finishDefinition runs once every type
     * is defined.
     */
    private BaseDescriptor parentType;
    private final List parameters = new ArrayList();
    private final Map<String, Object> typeAttributes = new HashMap<>();

    /** The schema this type belongs to. */
    public Schema getSchema()
    {
        return Schema.INSTANCE;
    }

    /** Defines this type; a type overrides it to name its parent. The root type has none. */
    public void define()
    {
        defineWithParent(null);
    }

    /** Makes this type a subtype of parent and collects its parameters. */
    protected void defineWithParent(final BaseDescriptor parent)
    {
        // Calling define again clears the list and collects it anew, so each parameter appears
        // once, not twice.
        parentType = parent;
        parameters.clear();
        collectParameters(parameters);
    }

    /** Adds the parameters of this type to the list; the root type has none. */
    protected void collectParameters(final List def)
    {
    }

    protected void addParameter(final AttributeDefinition parameter, final List def)
    {
        // There is no duplicate check: adding the same definition twice lists it twice.
        def.add(parameter);
    }

    /** Marks this type with an attribute (for one, "not_engine"). */
    protected void setAttribute(final String attribute, final Object value)
    {
        // A second call with the same attribute name replaces the earlier value.
        typeAttributes.put(attribute, value);
    }

    /** Called once every type of the schema is defined. */
    public void finishDefinition()
    {
    }

    /** The class of this type's objects. */
    public Class getInstanceClass()
    {
        return null;
    }

    /** Whether this type makes no objects of its own. */
    public boolean isAbstract()
    {
        return true;
    }

    /** A new object of this type (a document object, or a model object of a port class); null for an abstract type. */
    protected Object createInstance()
    {
        return null;
    }

    /*
     * The typed properties of an object, routed by parameter code: a type answers the codes of
     * its own parameters and hands every other code to its parent; here no code is left. assign
     * writes the field as it is, set and store change it as an edit, write and persist change it
     * and tell its listeners.
     */

    protected void assignString(final ObjectState state, final int code, final String value)
    {
        // Reaching any of these methods means no type up the chain claimed the code; the exception
        // names this descriptor and the code, as "<name> has no parameter 7".
        throw noParameter(code);
    }

    public String readString(final ObjectState state, final int code)
    {
        throw noParameter(code);
    }

    public void storeString(final ObjectState state, final int code, final String value)
    {
        throw noParameter(code);
    }

    public void persistString(final ObjectState state, final int code, final String value)
    {
        throw noParameter(code);
    }

    public void addStringListener(final ObjectState state, final int code, final ValueListener listener)
    {
        throw noParameter(code);
    }

    public void removeStringListener(final ObjectState state, final int code, final ValueListener listener)
    {
        throw noParameter(code);
    }

    protected void assignUuid(final ObjectState state, final int code, final UUID value)
    {
        throw noParameter(code);
    }

    public UUID readUuid(final ObjectState state, final int code)
    {
        throw noParameter(code);
    }

    public void setUuid(final ObjectState state, final int code, final UUID value)
    {
        throw noParameter(code);
    }

    public void writeUuid(final ObjectState state, final int code, final UUID value)
    {
        throw noParameter(code);
    }

    public void addUuidListener(final ObjectState state, final int code, final ValueListener listener)
    {
        throw noParameter(code);
    }

    public void removeUuidListener(final ObjectState state, final int code, final ValueListener listener)
    {
        throw noParameter(code);
    }

    private IllegalArgumentException noParameter(final int code)
    {
        // Returns the exception instead of throwing it, so callers write throw noParameter(code),
        // which the compiler treats as ending the method.
        return new IllegalArgumentException(getName() + " has no parameter " + code);
    }
}
