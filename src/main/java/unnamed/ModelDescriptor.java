package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of a model class whose objects can be shown: the objects built on BaseObject
 * answer getDescriptor with one.
 * <p>
 * The generated descriptors (MidiPortDescriptor, DeviceChainNoteSourceLayer...) override one
 * member of each step below, each under its own name; each name hands on to the next, so the first
 * name of a step reaches whichever one a descriptor overrides.
 */
public class ModelDescriptor extends BaseDescriptor implements ParameterDisplay
{
    /** The list a class's setup collects the fields of the model classes in. */
    public static final List<Object> DEFAULT_FIELDS = new ArrayList<>();

    public ModelDescriptor(final String name, final int id)
    {
        super(name, id);
    }

    /** Sets the class up: collects its fields in DEFAULT_FIELDS. */
    public void setup()
    {
        initialize();
    }

    public void initialize()
    {
        setup(DEFAULT_FIELDS);
    }

    /** Adds the fields of this class to the list; a subclass adds its own after its super's. */
    protected void setup(final List fields)
    {
        addSettings(fields);
    }

    protected void addSettings(final List fields)
    {
    }

    /** Called once the classes are set up. */
    public void reset()
    {
    }

    /** The class of this class's objects; null for an abstract class. */
    public Class getModelClass()
    {
        return getEditorType();
    }

    public Class getEditorType()
    {
        return null;
    }

    /** Whether this class makes no objects of its own. */
    public boolean isAbstract()
    {
        return isContainer();
    }

    public boolean isContainer()
    {
        return isPersistent();
    }

    public boolean isPersistent()
    {
        return getModelClass() == null;
    }

    /** The group the class is listed under, or null. */
    public String getCategory()
    {
        return getTypeName();
    }

    public String getTypeName()
    {
        return null;
    }

    /** A new object of this class; null for an abstract class. */
    protected ModelRef createNew()
    {
        return createState();
    }

    protected ModelRef createState()
    {
        return null;
    }

    /** The note source of a new object of this class; null when the class's objects are none. */
    protected NoteSource createSource()
    {
        return null;
    }
}
