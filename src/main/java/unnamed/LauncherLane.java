package unnamed;

/** A lane's launcher slots, one a scene, and the lane's place in the launcher (see LauncherSlots). */
public interface LauncherLane
{
    void setOrder(int order);

    SlotTarget getSlot(int scene);

    /** Puts the clip event into the first empty slot. */
    void insertEvents(ParameterEvent event, LaneContainerBase.Element editor);

    /** Puts content into the slot of context's scene without an undo step of its own. */
    void addPending(SlotContent content, TrackContext context);

    /** Puts content into the slot of context's scene as one undo step. */
    void add(SlotContent content, TrackContext context);
}
