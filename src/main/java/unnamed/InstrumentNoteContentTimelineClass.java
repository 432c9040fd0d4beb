/*
 * Singleton class descriptor for InstrumentNoteContentTimeline. It registers two
 * destination-parameter fields for the timbre and pressure expression timelines, each created once
 * on first use, and marks both fields and the class with the "not_engine" property. Generic field
 * access is dispatched by numeric id through switch statements that read, assign, set, update or
 * listen to the matching member. Any other id is passed to TimelineClassBase. The HitContext and
 * ChannelRef overloads cast their object and forward to the typed versions, so every route reaches
 * the same switch.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class InstrumentNoteContentTimelineClass extends TimelineClassBase {

    private InstrumentNoteContentTimelineClass() {
        // Registers the class under its descriptor name and the number 41.
        super("instrument_note_content_timeline", 41);
    }

    /**
     * The only instance, since the constructor is private; the descriptors below pass it as their
     * owning class.
     */
    public static final InstrumentNoteContentTimelineClass INSTANCE = new InstrumentNoteContentTimelineClass();

    @Override
    public void initialize() {
        // The parent is the shared TimelineClassBase instance, set here rather than in the
        // constructor.
        this.setParent(TimelineClassBase.INSTANCE);
    }

    @Override
    protected void collectFields(final List result) {
        // Inherited fields are collected first, so this class's two fields follow them in the
        // list.
        super.collectFields(result);
        addField(getTimbreExpressionTimeline(), result);
        addField(getPressureExpressionTimeline(), result);
        // The property is set on this class descriptor itself, and is set again on every
        // collectFields call.
        setProperty("not_engine", Boolean.TRUE);
    }

    @Override
    public void postInitialize() {
        super.postInitialize();
    }

    @Override
    public Class<InstrumentNoteContentTimeline> getInstanceClass() {
        return InstrumentNoteContentTimeline.class;
    }

    /**
     * Called by createInstance to build a fresh, unpopulated timeline.
     */
    protected InstrumentNoteContentTimeline newInstance() {
        return new InstrumentNoteContentTimeline();
    }

    @Override
    public boolean isAbstract() { return false; }

    @Override
    public String getTimelineName() {
        return "timeline";
    }

    /**
     * Static and filled lazily by the getter below; null until the first call.
     */
    private static DestinationParameter timbreExpressionTimeline = null;

    /**
     * Descriptor of the timbre expression timeline, created on first use.
     */
    public DestinationParameter getTimbreExpressionTimeline() {
        if (timbreExpressionTimeline == null) {
            // Id 3122 is the same id the switches below handle for this field, and
            // TimbreExpressionTimelineClass.INSTANCE is the target class, held with STRONG
            // reference strength.
            timbreExpressionTimeline = new DestinationParameter("timbre_expression_timeline",
                    3122, INSTANCE, TimbreExpressionTimelineClass.INSTANCE, ReferenceStrength.STRONG,
                    "timbre_expression_timeline", true, 410);
            timbreExpressionTimeline.setProperty("not_engine", Boolean.TRUE);
        }
        assert MasterRegistry.supportsRamonaCodeGen(timbreExpressionTimeline != null);
        return timbreExpressionTimeline;
    }

    /**
     * Static and filled lazily by the getter below; null until the first call.
     */
    private static DestinationParameter pressureExpressionTimeline = null;

    /**
     * Descriptor of the pressure expression timeline, created on first use.
     */
    public DestinationParameter getPressureExpressionTimeline() {
        if (pressureExpressionTimeline == null) {
            // Id 5802 is the same id the switches below handle for this field, and
            // PressureExpressionTimelineClass.INSTANCE is the target class, held with STRONG
            // reference strength.
            pressureExpressionTimeline = new DestinationParameter("pressure_expression_timeline",
                    5802, INSTANCE, PressureExpressionTimelineClass.INSTANCE, ReferenceStrength.STRONG,
                    "pressure_expression_timeline", true, 410);
            pressureExpressionTimeline.setProperty("not_engine", Boolean.TRUE);
        }
        assert MasterRegistry.supportsRamonaCodeGen(pressureExpressionTimeline != null);
        return pressureExpressionTimeline;
    }

    /**
     * Writes the member directly, with no setter, update method or listener call, unlike setField
     * and updateField. Id 0 is rejected by assertion. Ids 3123–3125 are handled here although
     * collectFields adds no descriptors for them.
     */
    protected void assignField(final InstrumentNoteContentTimeline prototype, final int id, final ModelRef value) {
        assert MasterRegistry.supportsRamonaCodeGen(prototype != null);
        assert MasterRegistry.supportsRamonaCodeGen(id != 0);
        switch (id) {
            case 3122: prototype.timbreExpressionTimeline = (TimbreExpressionTimeline) value; break;
            case 3123: prototype.contentReference = (ContentReference) value; break;
            case 3124: prototype.contentLink = (ContentLink) value; break;
            case 3125: prototype.contentAttachment = (ContentAttachment) value; break;
            case 5802: prototype.pressureExpressionTimeline = (PressureExpressionTimeline) value; break;
            default: super.assignField(prototype, id, value);
        }
    }

    /**
     * Reads each member through its getter; unknown ids return whatever the superclass returns.
     */
    public ModelRef getField(final InstrumentNoteContentTimeline prototype, final int id) {
        assert MasterRegistry.supportsRamonaCodeGen(prototype != null);
        assert MasterRegistry.supportsRamonaCodeGen(id != 0);
        switch (id) {
            case 3122: return prototype.getTimbreExpressionTimeline();
            case 3123: return prototype.getContentReference();
            case 3124: return prototype.getContentLink();
            case 3125: return prototype.getContentAttachment();
            case 5802: return prototype.getPressureExpressionTimeline();
            default: return super.getField(prototype, id);
        }
    }

    /**
     * Goes through the public setters, so any side effects of those setters apply here, unlike
     * assignField.
     */
    public void setField(final InstrumentNoteContentTimeline prototype, final int id, final ModelRef value) {
        assert MasterRegistry.supportsRamonaCodeGen(prototype != null);
        assert MasterRegistry.supportsRamonaCodeGen(id != 0);
        switch (id) {
            // The value is cast first to the field type, then to its model type, which the setter
            // needs; a value that is not the model type throws ClassCastException.
            case 3122: prototype.setTimbreExpressionTimeline((TimbreExpressionTimelineModel) (TimbreExpressionTimeline) value); break;
            case 3123: prototype.setContentReference((ContentReferenceModel) (ContentReference) value); break;
            case 3124: prototype.setContentLink((ContentLinkModel) (ContentLink) value); break;
            case 3125: prototype.setContentAttachment((ContentAttachmentModel) (ContentAttachment) value); break;
            case 5802: prototype.setPressureExpressionTimeline((PressureExpressionTimelineModel) (PressureExpressionTimeline) value); break;
            default: super.setField(prototype, id, value);
        }
    }

    /**
     * Goes through the update methods, which are separate from both the setters and the direct
     * assignment above.
     */
    public void updateField(final InstrumentNoteContentTimeline prototype, final int id, final ModelRef value) {
        assert MasterRegistry.supportsRamonaCodeGen(prototype != null);
        assert MasterRegistry.supportsRamonaCodeGen(id != 0);
        switch (id) {
            case 3122: prototype.updateTimbreExpressionTimeline((TimbreExpressionTimeline) value); break;
            case 3123: prototype.updateContentReference((ContentReference) value); break;
            case 3124: prototype.updateContentLink((ContentLink) value); break;
            case 3125: prototype.updateContentAttachment((ContentAttachment) value); break;
            case 5802: prototype.updatePressureExpressionTimeline((PressureExpressionTimeline) value); break;
            default: super.updateField(prototype, id, value);
        }
    }

    /**
     * Registers the listener on the single field chosen by id; removeFieldListener below mirrors
     * this mapping.
     */
    protected void addFieldListener(final InstrumentNoteContentTimeline prototype, final int id, final ValueListener listener) {
        assert MasterRegistry.supportsRamonaCodeGen(prototype != null);
        assert MasterRegistry.supportsRamonaCodeGen(id != 0);
        switch (id) {
            case 3122: prototype.addTimbreExpressionTimelineListener(listener); break;
            case 3123: prototype.addContentReferenceListener(listener); break;
            case 3124: prototype.addContentLinkListener(listener); break;
            case 3125: prototype.addContentAttachmentListener(listener); break;
            case 5802: prototype.addPressureExpressionTimelineListener(listener); break;
            default: super.addFieldListener(prototype, id, listener);
        }
    }

    protected void removeFieldListener(final InstrumentNoteContentTimeline prototype, final int id, final ValueListener listener) {
        assert MasterRegistry.supportsRamonaCodeGen(prototype != null);
        assert MasterRegistry.supportsRamonaCodeGen(id != 0);
        switch (id) {
            case 3122: prototype.removeTimbreExpressionTimelineListener(listener); break;
            case 3123: prototype.removeContentReferenceListener(listener); break;
            case 3124: prototype.removeContentLinkListener(listener); break;
            case 3125: prototype.removeContentAttachmentListener(listener); break;
            case 5802: prototype.removePressureExpressionTimelineListener(listener); break;
            default: super.removeFieldListener(prototype, id, listener);
        }
    }

    /**
     * The HitContext overloads cast and delegate; an object that is not an
     * InstrumentNoteContentTimeline throws ClassCastException.
     */
    @Override
    protected void removeFieldListener(final HitContext object, final int id, final ValueListener listener) {
        removeFieldListener((InstrumentNoteContentTimeline) object, id, listener);
    }

    @Override
    protected void addFieldListener(final HitContext object, final int id, final ValueListener listener) {
        addFieldListener((InstrumentNoteContentTimeline) object, id, listener);
    }

    @Override
    public void updateField(final HitContext object, final int id, final ModelRef value) {
        updateField((InstrumentNoteContentTimeline) object, id, value);
    }

    @Override
    public void setField(final HitContext object, final int id, final ModelRef value) {
        setField((InstrumentNoteContentTimeline) object, id, value);
    }

    @Override
    public ModelRef getField(final HitContext object, final int id) {
        return getField((InstrumentNoteContentTimeline) object, id);
    }

    @Override
    protected void assignField(final HitContext object, final int id, final ModelRef value) {
        assignField((InstrumentNoteContentTimeline) object, id, value);
    }

    /**
     * The ChannelRef overloads follow the same cast-and-delegate pattern.
     */
    @Override
    protected void removeFieldListener(final ChannelRef object, final int id, final ValueListener listener) {
        removeFieldListener((InstrumentNoteContentTimeline) object, id, listener);
    }

    @Override
    protected void addFieldListener(final ChannelRef object, final int id, final ValueListener listener) {
        addFieldListener((InstrumentNoteContentTimeline) object, id, listener);
    }

    @Override
    public void updateField(final ChannelRef object, final int id, final ModelRef value) {
        updateField((InstrumentNoteContentTimeline) object, id, value);
    }

    @Override
    public void setField(final ChannelRef object, final int id, final ModelRef value) {
        setField((InstrumentNoteContentTimeline) object, id, value);
    }

    @Override
    protected void assignField(final ChannelRef object, final int id, final ModelRef value) {
        assignField((InstrumentNoteContentTimeline) object, id, value);
    }

    @Override
    public ModelRef getField(final ChannelRef object, final int id) {
        return getField((InstrumentNoteContentTimeline) object, id);
    }

    /**
     * Builds the instance through newInstance.
     */
    @Override
    protected ModelRef createInstance() {
        return newInstance();
    }
}
