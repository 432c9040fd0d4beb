/*
 * Routes the model framework's descriptor hooks to renamed steps that timeline classes override.
 * Each overridden framework method forwards to a same-purpose method here: collectProperties,
 * postRegister and getSectionName do so, and so do the channel field reads, writes, assignments
 * and listener calls. The ChannelRef versions of those steps pass back to ModelDescriptor's own
 * implementation. A subclass overrides a step, answers its own ids and calls super for the rest,
 * so an unclaimed id reaches the framework default or, for a HitContext, noField.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * The descriptor of the timeline classes (InstrumentNoteContentTimelineClass ...), the root of
 * their hierarchy: a model class descriptor whose steps a timeline class overrides under its own
 * names (collectFields, postInitialize, getTimelineName, the field routing by id on an object as a
 * host, HitContext, or as a model object, ChannelRef). A class answers the ids of its own fields and
 * hands every other id to its superclass; here no id is left. Its class id is not in this
 * repository: 0.
 */
public class TimelineClassBase extends ModelDescriptor {
    /**
     * The one root descriptor; subclasses build their own through the protected constructor.
     */
    public static final TimelineClassBase INSTANCE = new TimelineClassBase("timeline", 0);

    protected TimelineClassBase(final String name, final int id) {
        super(name, id);
    }

    /** Makes this class a subclass of parent. */
    protected void setParent(final BaseDescriptor parent) {
        defineWithParent(parent);
    }

    /**
     * Framework hook for the field list, passed on unchanged so subclasses only need to override
     * collectFields.
     */
    @Override
    protected void collectProperties(final List fields) {
        collectFields(fields);
    }

    /** Adds the fields of this class to the list; a subclass adds its own after its super's. */
    protected void collectFields(final List result) {
    }

    /**
     * Runs postInitialize from the framework's registration callback; the root adds no work of its
     * own.
     */
    @Override
    public void postRegister() {
        postInitialize();
    }

    /** Called once the classes are set up. */
    public void postInitialize() {
    }

    /**
     * The framework's section name is whatever getTimelineName gives, so a subclass names its
     * section by overriding that.
     */
    @Override
    public String getSectionName() {
        return getTimelineName();
    }

    /** The section the class's objects are kept in; none for the root. */
    public String getTimelineName() {
        return null;
    }

    /**
     * The HitContext routes end here: the root has no fields, so every id that reaches these
     * methods throws the IllegalArgumentException built by noField.
     */
    public ModelRef getField(final HitContext object, final int id) {
        throw noField(id);
    }

    protected void assignField(final HitContext object, final int id, final ModelRef value) {
        throw noField(id);
    }

    public void setField(final HitContext object, final int id, final ModelRef value) {
        throw noField(id);
    }

    public void updateField(final HitContext object, final int id, final ModelRef value) {
        throw noField(id);
    }

    protected void addFieldListener(final HitContext object, final int id, final ValueListener listener) {
        throw noField(id);
    }

    protected void removeFieldListener(final HitContext object, final int id, final ValueListener listener) {
        throw noField(id);
    }

    /**
     * Sends the framework's read to the ChannelRef overload of getField, where subclasses
     * intercept their own ids.
     */
    @Override
    public ModelRef getChannelField(final ChannelRef channel, final int fieldId) {
        return getField(channel, fieldId);
    }

    /**
     * Default for ids no subclass claimed: hands them back to ModelDescriptor's own channel read.
     */
    public ModelRef getField(final ChannelRef object, final int id) {
        return super.getChannelField(object, id);
    }

    /**
     * Writes, assignments and listener changes follow the same two-step route as reads: framework
     * method, then renamed overload, then super.
     */
    @Override
    protected void setChannelField(final ChannelRef channel, final int fieldId, final ModelRef value) {
        assignField(channel, fieldId, value);
    }

    protected void assignField(final ChannelRef object, final int id, final ModelRef value) {
        super.setChannelField(object, id, value);
    }

    @Override
    public void setChannelValue(final ChannelRef channel, final int fieldId, final ModelRef value) {
        setField(channel, fieldId, value);
    }

    public void setField(final ChannelRef object, final int id, final ModelRef value) {
        super.setChannelValue(object, id, value);
    }

    @Override
    public void assignChannelValue(final ChannelRef channel, final int fieldId, final ModelRef value) {
        updateField(channel, fieldId, value);
    }

    public void updateField(final ChannelRef object, final int id, final ModelRef value) {
        super.assignChannelValue(object, id, value);
    }

    @Override
    protected void addChannelListener(final ChannelRef channel, final int fieldId, final ValueListener listener) {
        addFieldListener(channel, fieldId, listener);
    }

    protected void addFieldListener(final ChannelRef object, final int id, final ValueListener listener) {
        super.addChannelListener(object, id, listener);
    }

    @Override
    protected void removeChannelListener(final ChannelRef channel, final int fieldId, final ValueListener listener) {
        removeFieldListener(channel, fieldId, listener);
    }

    protected void removeFieldListener(final ChannelRef object, final int id, final ValueListener listener) {
        super.removeChannelListener(object, id, listener);
    }

    /**
     * Builds the exception without throwing it, so callers write "throw noField(id)"; the message
     * is the class name, " has no field " and the id.
     */
    private IllegalArgumentException noField(final int id) {
        return new IllegalArgumentException(getName() + " has no field " + id);
    }
}
