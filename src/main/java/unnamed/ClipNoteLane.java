/*
 * Describes the note lane inside a timeline clip as one shared INSTANCE. It turns on the default
 * fields, marks itself not_engine, reports that it is not configurable and files itself under the
 * timeline section. createSettings goes through createLaneSettings, so a subclass can supply
 * different LaneSettings. The container descriptor is built on first request and then cached in a
 * static field.
 */
package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.MasterRegistry;
import com.drarovan.ramona.core.ModelRef;

/**
 * Lane type for note lanes inside a timeline clip.
 */
public class ClipNoteLane extends ModelDescriptor {

	public final static ClipNoteLane INSTANCE = new ClipNoteLane();
	
	private ClipNoteLane() {
		super("clip_note_lane", 3771);
	}
	
	@Override
	public void initialize() {
		setFlag(ModelDescriptor.DEFAULT_FIELDS);
	}
	
	@Override
	protected void collectProperties(List list) {
		super.collectProperties(list);
		// The flag is set after the superclass has collected its properties, so this value is the
		// one that stays.
		setProperty("not_engine", Boolean.TRUE);
	}
	
	@Override
	public void finishSetup() {
		super.finishSetup();
	}
	
	@Override
	public Class getSettingsClass()
	{
		return LaneSettings.class;
	}
	
	protected LaneSettings createLaneSettings() {
		return new LaneSettings();
	}
	
	@Override
	public boolean isConfigurable()
	{
		return false;
	}
	
	@Override
	public String getSectionName() {
		return "timeline";
	}
	
	private static DestinationParameter cachedDescriptor = null;
	
	@Override
    public DestinationParameter getContainerDescriptor()
    {
        if (cachedDescriptor == null)
        {
            // The descriptor refers back to INSTANCE as a shared reference, so it can only be
            // built once the singleton exists.
            cachedDescriptor = new DestinationParameter("container_item", 3812, INSTANCE, PropertyKind.REFERENCE, ReferenceStrength.SHARED, "container_item", true, 264);
        }
        assert MasterRegistry.supportsRamonaCodeGen(cachedDescriptor != null);
        return cachedDescriptor;
    }
	
    @Override
	protected ModelRef createSettings() {
		return createLaneSettings();
	}
	
}
