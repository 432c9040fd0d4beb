package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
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

    /** The items (properties) populate collected. */
    private final List<Object> items = new ArrayList<>();

    public ModelDescriptor(final String name, final int id)
    {
        super(name, id);
    }

    /** Collects the descriptor's items: a kind of descriptor says which. */
    public void populate()
    {
    }

    protected void populateItems(final List properties)
    {
        items.addAll(properties);
    }

    /** Collects the items again. */
    public void refresh()
    {
        items.clear();
        populate();
    }

    /** Sets the class up: collects its fields in DEFAULT_FIELDS. */
    public void setup()
    {
        initialize();
    }

    public void initialize()
    {
        addProperties();
    }

    public void addProperties()
    {
        registerDefaults();
    }

    /** Adds the fields of this class to the list; a subclass adds its own after its super's. */
    protected void setup(final List fields)
    {
        addSettings(fields);
    }

    protected void addSettings(final List fields)
    {
        registerList(fields);
    }

    protected void collectProperties(final List fields)
    {
    }

    /** Adds a reference field of this class to the list; it is one of the class's child slots. */
    protected void addField(final DestinationParameter field, final List fields)
    {
        fields.add(field);
        addContext(field);
    }

    /** Called once the classes are set up. */
    public void reset()
    {
        resetState();
    }

    public void resetState()
    {
        unregisterAll();
    }

    /** The class of this class's objects; null for an abstract class. */
    public Class getModelClass()
    {
        return getEditorType();
    }

    public Class getEditorType()
    {
        return getStateClass();
    }

    public Class getStateClass()
    {
        return getValueClass();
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
        return isHidden();
    }

    /** The group the class is listed under, or null. */
    public String getCategory()
    {
        return getTypeName();
    }

    public String getTypeName()
    {
        return getPath();
    }

    public String getPath()
    {
        return getKeyName();
    }

    /** A new object of this class; null for an abstract class. */
    protected ModelRef createNew()
    {
        return createState();
    }

    protected ModelRef createState()
    {
        return getValueModel();
    }

    /** The note source of a new object of this class; null when the class's objects are none. */
    protected NoteSource createSource()
    {
        return null;
    }

    /*
     * The fields of an object, routed by field id: a class answers the ids of its own fields and
     * hands every other id to its superclass; here no id is left.
     */

    protected void setField(final BaseObject object, final int fieldId, final ModelRef value)
    {
        throw noField(fieldId);
    }

    public ModelRef getField(final BaseObject object, final int fieldId)
    {
        throw noField(fieldId);
    }

    public void setValue(final BaseObject object, final int fieldId, final ModelRef value)
    {
        throw noField(fieldId);
    }

    public void assignValue(final BaseObject object, final int fieldId, final ModelRef value)
    {
        throw noField(fieldId);
    }

    protected void addListener(final BaseObject object, final int fieldId, final ValueListener listener)
    {
        throw noField(fieldId);
    }

    protected void removeListener(final BaseObject object, final int fieldId, final ValueListener listener)
    {
        throw noField(fieldId);
    }

    protected void setChannelField(final ChannelRef channel, final int fieldId, final ModelRef value)
    {
        throw noField(fieldId);
    }

    public ModelRef getChannelField(final ChannelRef channel, final int fieldId)
    {
        throw noField(fieldId);
    }

    public void setChannelValue(final ChannelRef channel, final int fieldId, final ModelRef value)
    {
        throw noField(fieldId);
    }

    public void assignChannelValue(final ChannelRef channel, final int fieldId, final ModelRef value)
    {
        throw noField(fieldId);
    }

    protected void addChannelListener(final ChannelRef channel, final int fieldId, final ValueListener listener)
    {
        throw noField(fieldId);
    }

    protected void removeChannelListener(final ChannelRef channel, final int fieldId, final ValueListener listener)
    {
        throw noField(fieldId);
    }

    private IllegalArgumentException noField(final int fieldId)
    {
        return new IllegalArgumentException(getName() + " has no field " + fieldId);
    }

    private final java.util.Map<String, Object> attributes = new java.util.HashMap<>();

    /** Marks the class with an attribute (for one, "not_engine"). */
    protected void setAttribute(final String attribute, final Object value)
    {
        attributes.put(attribute, value);
    }

    /*
     * More names of the steps above, as further generated descriptors override them: each hands on
     * to the next, the last one does the step.
     */

    public void registerDefaults()
    {
        registerCommands();
    }

    protected void registerList(final List fields)
    {
        addProperties(fields);
    }

    protected void addProperties(final List fields)
    {
        setFlag(fields);
    }

    public void unregisterAll()
    {
        finishSetup();
    }

    public Class getValueClass()
    {
        return getItemClass();
    }

    public Class getItemClass()
    {
        return getSettingsClass();
    }

    public boolean isHidden()
    {
        return isExportable();
    }

    public boolean isExportable()
    {
        return isConfigurable();
    }

    public String getKeyName()
    {
        return getResourcePath();
    }

    public String getResourcePath()
    {
        return getSectionName();
    }

    protected ModelRef getValueModel()
    {
        return createPeer();
    }

    protected ModelRef createPeer()
    {
        return createSettings();
    }

    /** Whether the class's objects share one object (see getLogic). */
    public boolean isSingleton()
    {
        return isFixed();
    }

    public boolean isFixed()
    {
        return isGridItem();
    }

    public boolean isGridItem()
    {
        return false;
    }

    /** The one object the class's objects share; null when they share none. */
    public ModelRef getLogic()
    {
        return getCurrentValue();
    }

    public ModelRef getCurrentValue()
    {
        return getPeer();
    }

    public ModelRef getPeer()
    {
        return null;
    }

    /** Same as setAttribute. */
    protected void addProperty(final String attribute, final Object value)
    {
        setAttribute(attribute, value);
    }

    protected void setFlag(final List fields)
    {
        addCommands(fields);
    }

    public void finishSetup()
    {
        postRegister();
    }

    public Class getSettingsClass()
    {
        return null;
    }

    public boolean isConfigurable()
    {
        return isDirty();
    }

    public String getSectionName()
    {
        return null;
    }

    protected ModelRef createSettings()
    {
        return createModelRef();
    }

    /** Same as setAttribute. */
    protected void setProperty(final String attribute, final Object value)
    {
        setAttribute(attribute, value);
    }

    /** The reference field of this class's objects that holds their container; null when none does. */
    public DestinationParameter getContainerDescriptor()
    {
        return null;
    }

    public void registerCommands()
    {
        declareParameters();
    }

    protected void addCommands(final List fields)
    {
        collectProperties(fields);
    }

    public void postRegister()
    {
    }

    public boolean isOptional()
    {
        return getModelClass() == null;
    }

    protected ModelRef createModelRef()
    {
        return createModel();
    }

    /*
     * Further names of the steps above (ShadowWidgetType's): declareParameters / addParameterList
     * set up, with the field list (also named parameters), isDirty answers isAbstract and
     * createModel makes the new object.
     */

    /** The list a class's setup collects its fields in, under the name that some classes use. */
    public static final List<Object> parameters = DEFAULT_FIELDS;

    public void declareParameters()
    {
        addParameterList(parameters);
    }

    protected void addParameterList(final List fields)
    {
        setup(fields);
    }

    public boolean isDirty()
    {
        return isOptional();
    }

    protected ModelRef createModel()
    {
        return null;
    }

    /*
     * The boolean fields (flags) of an object by field id: write sets the value as its setter
     * does, store writes the field, setShadowFlag sets the field's dirty marker. Through a
     * BaseObject a listener is added by bindListener and removed by unbindListener; through a
     * ChannelRef by bindChannelListener and removeChannelListener.
     */

    public boolean readFlag(final BaseObject object, final int fieldId)
    {
        throw noField(fieldId);
    }

    public void writeFlag(final BaseObject object, final int fieldId, final boolean value)
    {
        throw noField(fieldId);
    }

    public void setShadowFlag(final BaseObject object, final int fieldId, final boolean value)
    {
        throw noField(fieldId);
    }

    protected void storeFlag(final BaseObject object, final int fieldId, final boolean value)
    {
        throw noField(fieldId);
    }

    public void bindListener(final BaseObject object, final int fieldId, final ValueListener listener)
    {
        addListener(object, fieldId, listener);
    }

    public void unbindListener(final BaseObject object, final int fieldId, final ValueListener listener)
    {
        removeListener(object, fieldId, listener);
    }

    public boolean readChannelFlag(final ChannelRef channel, final int fieldId)
    {
        throw noField(fieldId);
    }

    public void writeChannelFlag(final ChannelRef channel, final int fieldId, final boolean value)
    {
        throw noField(fieldId);
    }

    public void setChannelFlag(final ChannelRef channel, final int fieldId, final boolean value)
    {
        throw noField(fieldId);
    }

    protected void storeFlag(final ChannelRef channel, final int fieldId, final boolean value)
    {
        throw noField(fieldId);
    }

    public void bindChannelListener(final ChannelRef channel, final int fieldId, final ValueListener listener)
    {
        addChannelListener(channel, fieldId, listener);
    }
}
