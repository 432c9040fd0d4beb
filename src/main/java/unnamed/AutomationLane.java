package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelObject;

/**
 * A track's automation lane of one parameter, named by the parameter's id: its points (see
 * AutomationLane2), and whether the lane is shown. As an automatable model it answers for its
 * parameter, once the parameter is in the lane's document.
 */
public class AutomationLane extends AutomationLane2 implements LaneRef, LaneTarget
{
    static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AutomationLane", 33) {
        {
            addContext(new ChildListContext(node -> ((AutomationLane) node).slots.getCells()));
        }
    };

    /** The lane's launcher slots, one a scene of its document: they hold the lane's launcher clips. */
    private final LauncherSlots slots = new LauncherSlots();

    public LauncherSlots getSlots()
    {
        return slots;
    }

    private final int targetId;
    private final boolean shown;

    private AutomationLane(final int targetId, final boolean shown)
    {
        this.targetId = targetId;
        this.shown = shown;
        slots.setParent("slots", this);
    }

    /** A new lane for the parameter with the id; show makes it a lane shown under its track. */
    public static AutomationLane create(final int targetId, final boolean show)
    {
        return new AutomationLane(targetId, show);
    }

    private final Clips clips = new Clips();

    /** The lane's clips in the arranger: the lane's own points. */
    public Clips getClips()
    {
        return clips;
    }

    /**
     * Whether the lane's automation follows the clips of its track in the arranger (arranger), else
     * in the launcher: moved or stretched clips take the points under them along. A lane always does.
     */
    public boolean followsClip(final boolean arranger)
    {
        return true;
    }

    /** The clips of an automation lane. */
    public final class Clips
    {
        public PointContainer getPoints()
        {
            return AutomationLane.this;
        }
    }

    public int getTargetId()
    {
        return targetId;
    }

    public boolean isShown()
    {
        return shown;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    /** The lane's parameter, when it is in the lane's document and is an automatable model. */
    private Automatable2 parameter()
    {
        final DocumentTree document = getDocument();
        return document != null && document.nodeById(targetId) instanceof final Automatable2 parameter ? parameter : null;
    }

    @Override public BaseDescriptor getBaseDescriptor() { final Automatable2 p = parameter(); return p == null ? null : p.getBaseDescriptor(); }
    @Override public ChannelRef getChannelRef() { final Automatable2 p = parameter(); return p == null ? null : p.getChannelRef(); }
    @Override public ValueDescriptor2 getNodeDescriptor() { final Automatable2 p = parameter(); return p == null ? null : p.getNodeDescriptor(); }
    @Override public AbstractModel getAbstractNode() { final Automatable2 p = parameter(); return p == null ? null : p.getAbstractNode(); }
    @Override public DisplayElementPanelItemWidget getPanelItemDisplay() { final Automatable2 p = parameter(); return p == null ? null : p.getPanelItemDisplay(); }
    @Override public ModelNode getModelNode() { final Automatable2 p = parameter(); return p == null ? null : p.getModelNode(); }
    @Override public ModelDescriptor getParameterInfo() { final Automatable2 p = parameter(); return p == null ? null : p.getParameterInfo(); }
    @Override public BaseObject getAutomatableObject() { final Automatable2 p = parameter(); return p == null ? null : p.getAutomatableObject(); }
    @Override public ParameterDisplay getParameterDisplay() { final Automatable2 p = parameter(); return p == null ? null : p.getParameterDisplay(); }
    @Override public ContextProvider getContextProvider() { final Automatable2 p = parameter(); return p == null ? null : p.getContextProvider(); }
    @Override public ModelObject getModelObject() { final Automatable2 p = parameter(); return p == null ? null : p.getModelObject(); }
    @Override public ObjectDescriptor getObjectDescriptor() { final Automatable2 p = parameter(); return p == null ? null : p.getObjectDescriptor(); }
}
