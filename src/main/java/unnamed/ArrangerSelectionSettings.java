/*
 * Defines a set of editor-only arranger settings and gives access to their values on a
 * ParameterTarget, looked up by integer id. Each parameter definition is built by its getter on
 * first call and handed to ParameterKeySink through registerParameters, which runs the base
 * registration first. Value access is split by type (int, double, boolean, model reference,
 * action) and by flavour: set writes a target field directly, get reads through a getter, store
 * calls the target's set or store method, apply calls its update or apply method, and the listener
 * methods add or remove listeners. Every switch falls back to the ParameterKeySink implementation
 * for ids it does not handle. The overloads taking SinkTarget, ModelRef or ModelNode cast to
 * ParameterTarget and forward, so any target passed to them must be a ParameterTarget or the cast
 * throws ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelRef;
import java.util.List;

/**
 * Editor settings of the arranger's selection: their parameters and the access to their values on a
 * {@link ParameterTarget}, looked up by parameter id.
 */
public class ArrangerSelectionSettings extends ParameterKeySink
{
    /**
     * Single shared instance; each getter below passes it as the owner of its definition. INSTANCE
     * is initialized before the static parameter fields that follow it in the class body, and
     * their "= null" initializers run afterwards. A definition created while this constructor runs
     * would therefore be reset to null and built again on the next getter call.
     */
    public static final ArrangerSelectionSettings INSTANCE = new ArrangerSelectionSettings();

    /**
     * Private, so INSTANCE is the only object of this class. The name string and the flag value
     * are passed unchanged to ParameterKeySink.
     */
    private ArrangerSelectionSettings()
    {
        super("arranger_editor_selection", 0x208);
    }

    /* Methods */

    protected ParameterTarget newTarget()
    {
        // Builds a fresh target on every call. createModel at the end of the class uses this,
        // whereas getTarget and getModelInstance return the shared instance from
        // ParameterTarget.getInstance().
        return new ParameterTarget();
    }

    /* Overwrite ParameterKeySink */

    @Override
    public void registerParameters()
    {
        // Entry point without arguments: registers into ParameterKeySink.DEFAULT_PARAMETERS
        // through the list overload below.
        registerParameters(ParameterKeySink.DEFAULT_PARAMETERS);
    }

    @Override
    protected void registerParameters(List out)
    {
        // The base registration runs first, so anything it adds to out comes before the arranger
        // parameters listed next.
        super.registerParameters(out);

        // The parameters are passed in this fixed order. A definition that does not exist yet is
        // created by its getter at this point, so registration never sees a null definition.
        addParameter(getToolSettings(), out);
        addParameter(getTrackHeaderWidth(), out);
        addParameter(getTrackScrollPosition(), out);
        addParameter(getMatrixScrollPosition(), out);
        addParameter(getMatrixSectionVisible(), out);
        addParameter(getIoSectionVisible(), out);
        addParameter(getVolumeSectionVisible(), out);
        addParameter(getSendsSectionVisible(), out);
        addParameter(getTimelineSectionVisible(), out);
        addParameter(getTimeSignatureSectionVisible(), out);
        addParameter(getMatrixTimelineSplitterPosition(), out);
        addParameter(getEditAutomation(), out);
        addParameter(getAutoZoomTrackHeight(), out);
        addParameter(getAutoZoom(), out);
        addParameter(getShowFlyingAutomationLane(), out);
        addParameter(getFadeClipsInSelectedTimeRange(), out);
        addParameter(getEraseClipTimeRange(), out);

        // Set on the sink itself after its parameters have been added. The tool settings and the
        // two actions set the same property on their own definitions when they are created.
        setProperty("not_engine", Boolean.TRUE);
    }

    @Override
    public void finish()
    {
        // Adds no steps of its own; finishing is left entirely to ParameterKeySink.
        super.finish();
    }

    @Override
    public boolean isEditorOnly()
    {
        // Always true. Together with isSavedWithDocument returning false, this marks the whole set
        // as editor state rather than document content.
        return true;
    }

    public ParameterTarget getTarget()
    {
        // Returns the shared target held by ParameterTarget, not a new one, so repeated calls see
        // the same values and listeners.
        return ParameterTarget.getInstance();
    }

    @Override
    public Class getTargetClass()
    {
        // Matches the type that every forwarding overload below casts its argument to.
        return ParameterTarget.class;
    }

    @Override
    public boolean isSavedWithDocument()
    {
        // Always false, so none of these values are written with the document.
        return false;
    }

    @Override
    public String getPathName()
    {
        // A fixed path segment for this sink.
        return "selection";
    }

    /* Parameters */
    private static DestinationParameter toolSettings = null;

    /**
     * Builds the tool-settings reference parameter on first call and returns the same object
     * afterwards. Its id 15131 is the one that setModel and getModel map to the target's binding
     * field. The field is static and the check is not synchronized, so the first call decides
     * which object every later caller gets.
     */
    public DestinationParameter getToolSettings()
    {
        if (toolSettings == null)
        {
            toolSettings = new DestinationParameter(
                    "tool_settings",
                    15131,
                    INSTANCE,
                    ParameterKind.DEFAULT,
                    ReferenceStrength.STRONG,
                    "tool_settings",
                    true,
                    0x108);
            // Runs only together with construction, so the property is set once per definition.
            toolSettings.setProperty("not_engine", Boolean.TRUE);
        }

        // The assert argument is evaluated only when assertions are enabled. The field was
        // assigned just above whenever it was null, so the null test inside the argument is true
        // on this path.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(toolSettings != null);
        return toolSettings;
    }

    private static IntAttributeDefinition trackHeaderWidth = null;

    /**
     * Id 5638, default 200, with bounds set to the full int range so no clamping applies. The int
     * accessors keep this value in the target's capacity field.
     */
    public IntAttributeDefinition getTrackHeaderWidth()
    {
        if (trackHeaderWidth == null)
        {
            trackHeaderWidth = new IntAttributeDefinition(
                    "track_header_width",
                    5638,
                    INSTANCE,
                    200,
                    0x18a,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(trackHeaderWidth != null);
        return trackHeaderWidth;
    }

    private static IntAttributeDefinition trackScrollPosition = null;

    /**
     * Id 634, default -1. The int accessors keep it in the target's index field, and getInt also
     * answers id 14 from that same field.
     */
    public IntAttributeDefinition getTrackScrollPosition()
    {
        if (trackScrollPosition == null)
        {
            trackScrollPosition = new IntAttributeDefinition(
                    "track_scroll_position",
                    634,
                    INSTANCE,
                    -1,
                    0x18a,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(trackScrollPosition != null);
        return trackScrollPosition;
    }

    private static IntAttributeDefinition matrixScrollPosition = null;

    /**
     * Id 635, default -1. The int accessors route it to the target's offset field.
     */
    public IntAttributeDefinition getMatrixScrollPosition()
    {
        if (matrixScrollPosition == null)
        {
            matrixScrollPosition = new IntAttributeDefinition(
                    "matrix_scroll_position",
                    635,
                    INSTANCE,
                    -1,
                    0x18a,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(matrixScrollPosition != null);
        return matrixScrollPosition;
    }

    private static BooleanParameter2 matrixSectionVisible = null;

    /**
     * Id 637, default true. The boolean accessors route it to the target's enabled field.
     */
    public BooleanParameter2 getMatrixSectionVisible()
    {
        if (matrixSectionVisible == null)
        {
            matrixSectionVisible = new BooleanParameter2(
                    "is_matrix_section_visible",
                    637,
                    INSTANCE,
                    true,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(matrixSectionVisible != null);
        return matrixSectionVisible;
    }

    private static BooleanParameter2 ioSectionVisible = null;

    /**
     * Id 638, default false. The boolean accessors route it to the target's active field.
     */
    public BooleanParameter2 getIoSectionVisible()
    {
        if (ioSectionVisible == null)
        {
            ioSectionVisible = new BooleanParameter2(
                    "is_io_section_visible",
                    638,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(ioSectionVisible != null);
        return ioSectionVisible;
    }

    private static BooleanParameter2 volumeSectionVisible = null;

    /**
     * Id 11678, default false. The boolean accessors route it to the target's visible field.
     */
    public BooleanParameter2 getVolumeSectionVisible()
    {
        if (volumeSectionVisible == null)
        {
            volumeSectionVisible = new BooleanParameter2(
                    "is_volume_section_visible",
                    11678,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(volumeSectionVisible != null);
        return volumeSectionVisible;
    }

    private static BooleanParameter2 sendsSectionVisible = null;

    /**
     * Id 639, default false. The boolean accessors route it to the target's locked field.
     */
    public BooleanParameter2 getSendsSectionVisible()
    {
        if (sendsSectionVisible == null)
        {
            sendsSectionVisible = new BooleanParameter2(
                    "is_sends_section_visible",
                    639,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sendsSectionVisible != null);
        return sendsSectionVisible;
    }

    private static BooleanParameter2 timelineSectionVisible = null;

    /**
     * Id 831, default true. Only this and the matrix section flag default to true among the
     * booleans here. The accessors route it to the target's editable field.
     */
    public BooleanParameter2 getTimelineSectionVisible()
    {
        if (timelineSectionVisible == null)
        {
            timelineSectionVisible = new BooleanParameter2(
                    "is_timeline_section_visible",
                    831,
                    INSTANCE,
                    true,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(timelineSectionVisible != null);
        return timelineSectionVisible;
    }

    private static BooleanParameter2 timeSignatureSectionVisible = null;

    /**
     * Id 7307, default false. The boolean accessors route it to the target's muted field.
     */
    public BooleanParameter2 getTimeSignatureSectionVisible()
    {
        if (timeSignatureSectionVisible == null)
        {
            timeSignatureSectionVisible = new BooleanParameter2(
                    "is_time_signature_section_visible",
                    7307,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(timeSignatureSectionVisible != null);
        return timeSignatureSectionVisible;
    }

    private static DoubleAttributeDefinition matrixTimelineSplitterPosition = null;

    /**
     * Id 2741, default 324.0, with null for both bounds. The double accessors route it to the
     * target's scale field.
     */
    public DoubleAttributeDefinition getMatrixTimelineSplitterPosition()
    {
        if (matrixTimelineSplitterPosition == null)
        {
            matrixTimelineSplitterPosition = new DoubleAttributeDefinition(
                    "matrix_timeline_splitter_position",
                    2741,
                    INSTANCE,
                    324D,
                    0x18a,
                    null,
                    null);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(matrixTimelineSplitterPosition != null);
        return matrixTimelineSplitterPosition;
    }

    private static BooleanParameter2 editAutomation = null;

    /**
     * Id 13671, default false. The boolean accessors route it to the target's armed field.
     */
    public BooleanParameter2 getEditAutomation()
    {
        if (editAutomation == null)
        {
            editAutomation = new BooleanParameter2(
                    "edit_automation",
                    13671,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(editAutomation != null);
        return editAutomation;
    }

    private static IntAttributeDefinition autoZoomTrackHeight = null;

    /**
     * Id 13759, default 103, with the full int range as bounds. The int accessors route it to the
     * target's count field.
     */
    public IntAttributeDefinition getAutoZoomTrackHeight()
    {
        if (autoZoomTrackHeight == null)
        {
            autoZoomTrackHeight = new IntAttributeDefinition(
                    "auto_zoom_track_height",
                    13759,
                    INSTANCE,
                    103,
                    0x18a,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(autoZoomTrackHeight != null);
        return autoZoomTrackHeight;
    }

    private static BooleanParameter2 autoZoom = null;

    /**
     * Id 13760, default false. The boolean accessors route it to the target's recording field.
     */
    public BooleanParameter2 getAutoZoom()
    {
        if (autoZoom == null)
        {
            autoZoom = new BooleanParameter2(
                    "auto_zoom",
                    13760,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(autoZoom != null);
        return autoZoom;
    }

    private static BooleanParameter2 showFlyingAutomationLane = null;

    /**
     * Id 16876, default false. The boolean accessors route it to the target's selected field.
     */
    public BooleanParameter2 getShowFlyingAutomationLane()
    {
        if (showFlyingAutomationLane == null)
        {
            showFlyingAutomationLane = new BooleanParameter2(
                    "show_flying_automation_lane",
                    16876,
                    INSTANCE,
                    false,
                    0x18a);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(showFlyingAutomationLane != null);
        return showFlyingAutomationLane;
    }

    private static ActionDefinition fadeClipsInSelectedTimeRange = null;

    /**
     * Void action with id 6829 and an empty argument array. invoke runs it by calling
     * fadeClipsInSelectedTimeRange on the target and returns null.
     */
    public ActionDefinition getFadeClipsInSelectedTimeRange()
    {
        if (fadeClipsInSelectedTimeRange == null)
        {
            fadeClipsInSelectedTimeRange = new ActionDefinition(
                    "fade_clips_in_selected_time_range",
                    6829,
                    INSTANCE,
                    com.drarovan.ramona.type.VoidType.instance(),
                    new ActionArgument[] {},
                    false);
            fadeClipsInSelectedTimeRange.setProperty("not_engine", Boolean.TRUE);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(
                fadeClipsInSelectedTimeRange != null);
        return fadeClipsInSelectedTimeRange;
    }

    private static ActionDefinition eraseClipTimeRange = null;

    /**
     * Void action with id 16220 and three arguments in the order from_time, to_time, lane. invoke
     * reads them by position 0, 1 and 2, so reordering this array without changing invoke would
     * pass values to the wrong parameters. The lane argument is declared with a null type.
     */
    public ActionDefinition getEraseClipTimeRange()
    {
        if (eraseClipTimeRange == null)
        {
            eraseClipTimeRange = new ActionDefinition(
                    "erase_clip_time_range",
                    16220,
                    INSTANCE,
                    com.drarovan.ramona.type.VoidType.instance(),
                    new ActionArgument[] {new ActionArgument("from_time", com.drarovan.ramona.type.DoubleType.instance()),
                                          new ActionArgument("to_time", com.drarovan.ramona.type.DoubleType.instance()),
                                          new ActionArgument("lane", null)},
                    false);
            eraseClipTimeRange.setProperty("not_engine", Boolean.TRUE);
        }

        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(eraseClipTimeRange != null);
        return eraseClipTimeRange;
    }

    /* Values by parameter id */
    protected void setInt(ParameterTarget target, int path, int value)
    {
        // Writes the target's int fields directly, bypassing its setters, update methods and
        // listeners. The ids here are the ones defined by the int getters above.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 634:
                target.index = value;
                break;
            case 635:
                target.offset = value;
                break;
            case 5638:
                target.capacity = value;
                break;
            case 13759:
                target.count = value;
                break;
            default:
                // The cast to ModelRef picks the matching ParameterKeySink overload. Because this
                // is a super call, it reaches the base implementation directly instead of the
                // forwarding overload setInt(ModelRef) near the end of this class.
                super.setInt((ModelRef) target, path, value);
                break;
        }
    }

    /**
     * Reads through the target's getters. Example: getInt(target, 5638) returns
     * target.getCapacity(), the track header width.
     */
    public int getInt(ParameterTarget target, int path)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            // Id 14 is answered from the same index getter as 634, so both ids read one value.
            case 14:
                return target.getIndex();
            case 634:
                return target.getIndex();
            case 635:
                return target.getOffset();
            case 5638:
                return target.getCapacity();
            case 13759:
                return target.getCount();
            default:
                return super.getInt((ModelRef) target, path);
        }
    }

    /**
     * Same id-to-field routing as setInt, but it goes through the target's setters instead of
     * assigning fields directly.
     */
    public void storeInt(ParameterTarget target, int path, int value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 634:
                target.setIndex(value);
                break;
            case 635:
                target.setOffset(value);
                break;
            case 5638:
                target.setCapacity(value);
                break;
            case 13759:
                target.setCount(value);
                break;
            default:
                super.storeInt((ModelNode) target, path, value);
                break;
        }
    }

    /**
     * Same id routing as storeInt, but it calls the target's update methods. Unknown ids go to
     * ParameterKeySink as a ModelNode.
     */
    public void applyInt(ParameterTarget target, int path, int value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 634:
                target.updateIndex(value);
                break;
            case 635:
                target.updateOffset(value);
                break;
            case 5638:
                target.updateCapacity(value);
                break;
            case 13759:
                target.updateCount(value);
                break;
            default:
                super.applyInt((ModelNode) target, path, value);
                break;
        }
    }

    /**
     * Despite the name, this adds the listener to the int value selected by path. storeListener is
     * the matching removal.
     */
    public void setListener(ParameterTarget target, final int path, ValueListener listener)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 634:
                target.addIndexListener(listener);
                break;
            case 635:
                target.addOffsetListener(listener);
                break;
            case 5638:
                target.addCapacityListener(listener);
                break;
            case 13759:
                target.addCountListener(listener);
                break;
            default:
                super.setListener(target, path, listener);
                break;
        }
    }

    /**
     * Removes a listener that setListener added for the same path, using the same id-to-field
     * routing.
     */
    public void storeListener(ParameterTarget target, final int path, ValueListener listener)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 634:
                target.removeIndexListener(listener);
                break;
            case 635:
                target.removeOffsetListener(listener);
                break;
            case 5638:
                target.removeCapacityListener(listener);
                break;
            case 13759:
                target.removeCountListener(listener);
                break;
            default:
                super.storeListener(target, path, listener);
                break;
        }
    }

    /**
     * Writes the double fields directly. Id 2741, the matrix/timeline splitter, goes to scale, and
     * id 1109 goes to selectionValue.
     */
    protected void setDouble(ParameterTarget target, int path, double value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 1109:
                target.selectionValue = value;
                break;
            case 2741:
                target.scale = value;
                break;
            default:
                super.setDouble(target, path, value);
                break;
        }
    }

    /**
     * Reads through the target's getters, using the same two ids as setDouble. Other ids go to the
     * base implementation, with the target passed as a SinkTarget.
     */
    public double getDouble(ParameterTarget target, int path)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 1109:
                return target.getSelectionValue();
            case 2741:
                return target.getScale();
            default:
                return super.getDouble((SinkTarget) target, path);
        }
    }

    /**
     * Id 2741 uses the plain setter, while id 1109 uses storeSelectionValue.
     */
    public void storeDouble(ParameterTarget target, int path, double value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 1109:
                target.storeSelectionValue(value);
                break;
            case 2741:
                target.setScale(value);
                break;
            default:
                super.storeDouble(target, path, value);
                break;
        }
    }

    /**
     * Id 2741 uses updateScale, while id 1109 uses applySelectionValue.
     */
    public void applyDouble(ParameterTarget target, int path, double value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 1109:
                target.applySelectionValue(value);
                break;
            case 2741:
                target.updateScale(value);
                break;
            default:
                super.applyDouble(target, path, value);
                break;
        }
    }

    /**
     * Adds the listener to the double value selected by path. storeDoubleListener below removes it
     * through the same id routing.
     */
    public void applyDoubleListener(ParameterTarget target, int path, ValueListener listener)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 1109:
                target.applySelectionValueListener(listener);
                break;
            case 2741:
                target.addScaleListener(listener);
                break;
            default:
                super.applyDoubleListener((SinkTarget) target, path, listener);
                break;
        }
    }

    /**
     * Removes a double listener. Unknown ids go to ParameterKeySink as a SinkTarget.
     */
    public void storeDoubleListener(ParameterTarget target, int path, ValueListener listener)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 1109:
                target.storeSelectionValueListener(listener);
                break;
            case 2741:
                target.removeScaleListener(listener);
                break;
            default:
                super.storeDoubleListener((SinkTarget) target, path, listener);
                break;
        }
    }

    /**
     * Writes the boolean fields directly, with one case for each boolean id handled here. Example:
     * setBoolean(target, 13760, true) sets target.recording, the auto_zoom value.
     */
    protected void setBoolean(ParameterTarget target, int path, boolean value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 637:
                target.enabled = value;
                break;
            case 638:
                target.active = value;
                break;
            case 639:
                target.locked = value;
                break;
            case 831:
                target.editable = value;
                break;
            case 1403:
                target.selectionFlag = value;
                break;
            case 7307:
                target.muted = value;
                break;
            case 11678:
                target.visible = value;
                break;
            case 13671:
                target.armed = value;
                break;
            case 13760:
                target.recording = value;
                break;
            case 15773:
                target.selectionOption = value;
                break;
            case 16876:
                target.selected = value;
                break;
            default:
                super.setBoolean(target, path, value);
                break;
        }
    }

    /**
     * Reads with the target's is-getters, using the same eleven ids as setBoolean.
     */
    public boolean getBoolean(ParameterTarget target, int path)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 637:
                return target.isEnabled();
            case 638:
                return target.isActive();
            case 639:
                return target.isLocked();
            case 831:
                return target.isEditable();
            case 1403:
                return target.isSelectionFlag();
            case 7307:
                return target.isMuted();
            case 11678:
                return target.isVisible();
            case 13671:
                return target.isArmed();
            case 13760:
                return target.isRecording();
            case 15773:
                return target.isSelectionOption();
            case 16876:
                return target.isSelected();
            default:
                return super.getBoolean((SinkTarget) target, path);
        }
    }

    /**
     * Routes through setters, except ids 1403 and 15773, which use the target's store methods.
     */
    public void storeBoolean(ParameterTarget target, int path, boolean value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 637:
                target.setEnabled(value);
                break;
            case 638:
                target.setActive(value);
                break;
            case 639:
                target.setLocked(value);
                break;
            case 831:
                target.setEditable(value);
                break;
            case 1403:
                target.storeSelectionFlag(value);
                break;
            case 7307:
                target.setMuted(value);
                break;
            case 11678:
                target.setVisible(value);
                break;
            case 13671:
                target.setArmed(value);
                break;
            case 13760:
                target.setRecording(value);
                break;
            case 15773:
                target.storeSelectionOption(value);
                break;
            case 16876:
                target.setSelected(value);
                break;
            default:
                super.storeBoolean(target, path, value);
                break;
        }
    }

    /**
     * Routes through update methods, except ids 1403 and 15773, which use the target's apply
     * methods.
     */
    public void applyBoolean(ParameterTarget target, int path, boolean value)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 637:
                target.updateEnabled(value);
                break;
            case 638:
                target.updateActive(value);
                break;
            case 639:
                target.updateLocked(value);
                break;
            case 831:
                target.updateEditable(value);
                break;
            case 1403:
                target.applySelectionFlag(value);
                break;
            case 7307:
                target.updateMuted(value);
                break;
            case 11678:
                target.updateVisible(value);
                break;
            case 13671:
                target.updateArmed(value);
                break;
            case 13760:
                target.updateRecording(value);
                break;
            case 15773:
                target.applySelectionOption(value);
                break;
            case 16876:
                target.updateSelected(value);
                break;
            default:
                super.applyBoolean(target, path, value);
                break;
        }
    }

    /**
     * Removes a boolean listener. Ids 1403 and 15773 use the target's store...Listener methods
     * instead of remove methods.
     */
    public void storeBooleanListener(ParameterTarget target, int path, ValueListener listener)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 637:
                target.removeEnabledListener(listener);
                break;
            case 638:
                target.removeActiveListener(listener);
                break;
            case 639:
                target.removeLockedListener(listener);
                break;
            case 831:
                target.removeEditableListener(listener);
                break;
            case 1403:
                target.storeSelectionFlagListener(listener);
                break;
            case 7307:
                target.removeMutedListener(listener);
                break;
            case 11678:
                target.removeVisibleListener(listener);
                break;
            case 13671:
                target.removeArmedListener(listener);
                break;
            case 13760:
                target.removeRecordingListener(listener);
                break;
            case 15773:
                target.storeSelectionOptionListener(listener);
                break;
            case 16876:
                target.removeSelectedListener(listener);
                break;
            default:
                super.storeBooleanListener((SinkTarget) target, path, listener);
                break;
        }
    }

    /**
     * Adds a boolean listener, using the same id routing as storeBooleanListener. For ids 1403 and
     * 15773 it calls the apply...Listener methods.
     */
    public void applyBooleanListener(ParameterTarget target, int path, ValueListener listener)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 637:
                target.addEnabledListener(listener);
                break;
            case 638:
                target.addActiveListener(listener);
                break;
            case 639:
                target.addLockedListener(listener);
                break;
            case 831:
                target.addEditableListener(listener);
                break;
            case 1403:
                target.applySelectionFlagListener(listener);
                break;
            case 7307:
                target.addMutedListener(listener);
                break;
            case 11678:
                target.addVisibleListener(listener);
                break;
            case 13671:
                target.addArmedListener(listener);
                break;
            case 13760:
                target.addRecordingListener(listener);
                break;
            case 15773:
                target.applySelectionOptionListener(listener);
                break;
            case 16876:
                target.addSelectedListener(listener);
                break;
            default:
                super.applyBooleanListener((SinkTarget) target, path, listener);
                break;
        }
    }

    /**
     * Each case casts refs to the concrete type of its field. A reference of another type throws
     * ClassCastException, while a null reference passes the cast and is stored as null.
     */
    protected void setModel(ParameterTarget target, int path, ModelRef refs)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(path != 0);

        switch (path)
        {
            case 3696:
                target.selectedModel = (ModelHandle) refs;
                break;
            case 3958:
                target.selectedLane = (LaneContext) refs;
                break;
            case 15131:
                target.binding = (ParameterBinding) refs;
                break;
            default:
                super.setModel((SinkTarget) target, path, refs);
                break;
        }
    }

    /**
     * Reads the reference fields that setModel writes. Id 15131 is the tool-settings parameter
     * defined above.
     */
    public ModelRef getModel(ParameterTarget target, int id)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(id != 0);

        switch (id)
        {
            case 3696:
                return target.getSelectedModel();
            case 3958:
                return target.getSelectedLane();
            case 15131:
                // getBinding is cast to ModelRef here, while the other two cases return their
                // getter's result without a cast.
                return (ModelRef) target.getBinding();
            default:
                return super.getModel((SinkTarget) target, id);
        }
    }

    /**
     * Arguments are read by position and cast to the types the target method expects. A missing
     * position throws IndexOutOfBoundsException, a wrongly typed element throws
     * ClassCastException, and a null where a primitive is unboxed throws NullPointerException.
     */
    public Object invoke(ParameterTarget target, int id, List arguments)
    {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(target != null);
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(id != 0);

        switch (id)
        {
            // The actions without arguments return null, since the target methods give nothing
            // back.
            case 2610:
                target.runAction2610();
                return null;
            case 2611:
                target.runAction2611();
                return null;
            case 2612:
                target.runAction2612();
                return null;
            case 2613:
                target.runAction2613();
                return null;
            case 2614:
                target.runAction2614();
                return null;
            case 6829:
                target.fadeClipsInSelectedTimeRange();
                return null;
            // Three hit-test overloads take different argument lists. Ids 11086 and 11087 read six
            // and seven elements, and 13874 reads four. In each case positions 0 and 1 are doubles
            // and position 2 is a boolean, and the target's result is returned as is.
            case 11086:
                return target.hitTest(((Double) arguments.get(0)).doubleValue(),
                                      ((Double) arguments.get(1)).doubleValue(),
                                      ((Boolean) arguments.get(2)).booleanValue(),
                                      (EventTarget) arguments.get(3),
                                      ((Integer) arguments.get(4)).intValue(),
                                      ((Boolean) arguments.get(5)).booleanValue());
            case 11087:
                return target.hitTest(((Double) arguments.get(0)).doubleValue(),
                                      ((Double) arguments.get(1)).doubleValue(),
                                      ((Boolean) arguments.get(2)).booleanValue(),
                                      (AutomationLane2) arguments.get(3),
                                      (HitTarget) arguments.get(4),
                                      (HitSource) arguments.get(5),
                                      ((Integer) arguments.get(6)).intValue());
            case 13874:
                return target.hitTest(((Double) arguments.get(0)).doubleValue(),
                                      ((Double) arguments.get(1)).doubleValue(),
                                      ((Boolean) arguments.get(2)).booleanValue(),
                                      (LaneRef) arguments.get(3));
            // Positions 0 and 1 are the from_time and to_time doubles, and position 2 is the lane,
            // cast to ModelRef, matching the argument order declared for this action.
            case 16220:
                target.eraseClipTimeRange(((Double) arguments.get(0)).doubleValue(),
                                          ((Double) arguments.get(1)).doubleValue(),
                                          (ModelRef) arguments.get(2));
                return null;
            default:
                // Ids not listed here, including any from ParameterKeySink, are handled by the
                // base invoke.
                return super.invoke((SinkTarget) target, id, arguments);
        }
    }

    /* Overloads taking the base types; each forwards to the ParameterTarget variant above */

    @Override
    public Object invoke(SinkTarget target, int id, List arguments)
    {
        // The cast makes the compiler choose the ParameterTarget overload, so this call does not
        // come back to this method. This pattern holds for every forwarding overload that follows.
        return invoke((ParameterTarget) target, id, arguments);
    }

    @Override
    public ModelRef getModel(SinkTarget target, int id)
    {
        return getModel((ParameterTarget) target, id);
    }

    @Override
    protected void setModel(SinkTarget target, int path, ModelRef refs)
    {
        setModel((ParameterTarget) target, path, refs);
    }

    @Override
    public void applyBooleanListener(SinkTarget target, int path, ValueListener listener)
    {
        applyBooleanListener((ParameterTarget) target, path, listener);
    }

    @Override
    public void storeBooleanListener(SinkTarget target, int path, ValueListener listener)
    {
        storeBooleanListener((ParameterTarget) target, path, listener);
    }

    @Override
    public void applyBoolean(SinkTarget target, int path, boolean value)
    {
        applyBoolean((ParameterTarget) target, path, value);
    }

    @Override
    public void storeBoolean(SinkTarget target, int path, boolean value)
    {
        storeBoolean((ParameterTarget) target, path, value);
    }

    @Override
    public boolean getBoolean(SinkTarget target, int path)
    {
        return getBoolean((ParameterTarget) target, path);
    }

    @Override
    protected void setBoolean(SinkTarget target, int path, boolean value)
    {
        setBoolean((ParameterTarget) target, path, value);
    }

    @Override
    public void storeDoubleListener(SinkTarget target, int path, ValueListener listener)
    {
        storeDoubleListener((ParameterTarget) target, path, listener);
    }

    @Override
    public void applyDoubleListener(SinkTarget target, int path, ValueListener listener)
    {
        applyDoubleListener((ParameterTarget) target, path, listener);
    }

    @Override
    public void applyDouble(SinkTarget target, int path, double value)
    {
        applyDouble((ParameterTarget) target, path, value);
    }

    @Override
    public void storeDouble(SinkTarget target, int path, double value)
    {
        storeDouble((ParameterTarget) target, path, value);
    }

    @Override
    public double getDouble(SinkTarget target, int path)
    {
        return getDouble((ParameterTarget) target, path);
    }

    @Override
    protected void setDouble(SinkTarget target, int path, double value)
    {
        setDouble((ParameterTarget) target, path, value);
    }

    @Override
    protected void setInt(ModelRef model, int path, int value)
    {
        // ModelRef-typed entry point. The ParameterTarget variant's default branch calls
        // super.setInt, so unknown ids do not loop back into this method.
        setInt((ParameterTarget) model, path, value);
    }

    @Override
    public int getInt(ModelRef model, int path)
    {
        return getInt((ParameterTarget) model, path);
    }

    @Override
    public ModelRef getModelInstance()
    {
        // Exposes the shared target from getTarget, not a newly created one.
        return getTarget();
    }

    @Override
    public Object invoke(ModelNode node, int id, List arguments)
    {
        // ModelNode-typed entry points follow. Like the SinkTarget group above, each casts and
        // forwards, and a node that is not a ParameterTarget throws ClassCastException.
        return invoke((ParameterTarget) node, id, arguments);
    }

    @Override
    protected void setModel(ModelNode node, int path, ModelRef refs)
    {
        setModel((ParameterTarget) node, path, refs);
    }

    @Override
    public ModelRef getModel(ModelNode node, int id)
    {
        return getModel((ParameterTarget) node, id);
    }

    @Override
    public void storeDoubleListener(ModelNode node, int path, ValueListener listener)
    {
        storeDoubleListener((ParameterTarget) node, path, listener);
    }

    @Override
    public void applyDoubleListener(ModelNode node, int path, ValueListener listener)
    {
        applyDoubleListener((ParameterTarget) node, path, listener);
    }

    @Override
    public void applyDouble(ModelNode node, int path, double value)
    {
        applyDouble((ParameterTarget) node, path, value);
    }

    @Override
    public void storeDouble(ModelNode node, int path, double value)
    {
        storeDouble((ParameterTarget) node, path, value);
    }

    @Override
    protected void setDouble(ModelNode node, int path, double value)
    {
        setDouble((ParameterTarget) node, path, value);
    }

    @Override
    public double getDouble(ModelNode node, int path)
    {
        return getDouble((ParameterTarget) node, path);
    }

    @Override
    public void storeListener(ModelNode node, int path, ValueListener listener)
    {
        // Forwards to the removing variant. Under these names, store means remove a listener and
        // set means add one.
        storeListener((ParameterTarget) node, path, listener);
    }

    @Override
    public void setListener(ModelNode node, int path, ValueListener listener)
    {
        // Forwards to the adding variant, the counterpart of storeListener above.
        setListener((ParameterTarget) node, path, listener);
    }

    @Override
    public void applyInt(ModelNode node, int path, int value)
    {
        applyInt((ParameterTarget) node, path, value);
    }

    @Override
    public void storeInt(ModelNode node, int path, int value)
    {
        storeInt((ParameterTarget) node, path, value);
    }

    @Override
    protected void setInt(ModelNode node, int path, int value)
    {
        setInt((ParameterTarget) node, path, value);
    }

    @Override
    public int getInt(ModelNode node, int path)
    {
        return getInt((ParameterTarget) node, path);
    }

    @Override
    public void applyBooleanListener(ModelNode node, int path, ValueListener listener)
    {
        applyBooleanListener((ParameterTarget) node, path, listener);
    }

    @Override
    public void storeBooleanListener(ModelNode node, int path, ValueListener listener)
    {
        storeBooleanListener((ParameterTarget) node, path, listener);
    }

    @Override
    public void applyBoolean(ModelNode node, int path, boolean value)
    {
        applyBoolean((ParameterTarget) node, path, value);
    }

    @Override
    public void storeBoolean(ModelNode node, int path, boolean value)
    {
        storeBoolean((ParameterTarget) node, path, value);
    }

    @Override
    protected void setBoolean(ModelNode node, int path, boolean value)
    {
        setBoolean((ParameterTarget) node, path, value);
    }

    @Override
    public boolean getBoolean(ModelNode node, int path)
    {
        return getBoolean((ParameterTarget) node, path);
    }

    @Override
    protected ModelRef createModel()
    {
        // Unlike getModelInstance, this returns a new target on each call, built by newTarget.
        return newTarget();
    }

}
