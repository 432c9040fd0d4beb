/*
 * A lane's row in the clip launcher: it takes an order and hands out a slot per scene. Clips reach
 * it directly or as pending content.
 */
package unnamed;

/** A lane's launcher slots, one a scene, and the lane's place in the launcher (see LauncherSlots). */
public interface LauncherLane
{
    void setOrder(int order);

    SlotTarget getSlot(int scene);

    /** Puts the clip event into the first empty slot. */
    void insertEvents(ParameterEvent event, LaneContainerBase.Element editor);

    /** Puts content in as add does, from an insert the document runs among its pending edits. */
    void addPending(SlotContent content, TrackContext context);

    /** Puts content into the first empty slot, as insertEvents does. */
    void add(SlotContent content, TrackContext context);
}
