/*
 * Declares what a presenter can ask of a channel and do to it. It can move between neighbours,
 * enter a child, toggle, duplicate and remove, find and rearrange targets, and reach device, clip,
 * track and other actions. Most actions come as a query, a ValueBinding getter and the action
 * method, so a presenter can enable a control from the binding and run the action when that
 * control fires. The interface itself holds no state, and each implementation decides what its
 * targets and bindings are.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * A channel as a presenter sees it: a model that stands for a node of the document, with its
 * neighbours, its targets (what a presenter selects, shows or inserts) and the actions it offers,
 * each with the binding that tells whether it can run.
 */
public interface ChannelModel extends ModelSource
{
    ChannelRef getChannelRef();

    /** The channel of the track this channel belongs to. */
    ChannelRef getTrackChannelRef();

    /**
     * Previous, next, child, enter, toggle and duplicate each follow this order of query, binding,
     * action, and a new action should keep the same shape.
     */
    boolean hasPrevious();

    ValueBinding getPreviousBinding();

    void selectPrevious();

    boolean hasNext();

    ValueBinding getNextBinding();

    void selectNext();

    boolean hasChild();

    ValueBinding getChildBinding();

    void enterChild();

    boolean canEnter();

    ValueBinding getEnterBinding();

    void enter();

    boolean canToggle();

    ValueBinding getToggleBinding();

    void toggle();

    boolean canDuplicate();

    ValueBinding getDuplicateBinding();

    void duplicate();

    /**
     * Remove has a query but, unlike the actions above, no binding.
     */
    boolean canRemove();

    void remove();

    boolean isEditable();

    ItemSelection getSelection(ChannelRef channelRef);

    void selectChannel(ChannelRef channelRef);

    /**
     * The first and second targets are the pair that swapTargets exchanges.
     */
    ItemTarget getFirstTarget();

    ItemTarget getSecondTarget();

    /** The two targets trade places. */
    void swapTargets(ItemTarget first, ItemTarget second);

    void setTarget(ItemTarget target);

    void focusTarget(ItemTarget target);

    void refresh();

    ItemTarget getPrimaryTarget();

    /**
     * Each target lookup can return an ItemTarget that setTarget or focusTarget then acts on.
     */
    ItemTarget getTarget(boolean reference);

    ItemTarget findTarget(boolean global, boolean parameter);

    ItemTarget findAdjacentTarget(boolean global, boolean parameter);

    ItemTarget getClipTarget(boolean global);

    ItemTarget getDeviceTarget(boolean global);

    ItemTarget getNextTarget();

    ItemTarget getPreviousTarget();

    ValueBinding getDeviceBinding();

    /**
     * The clip, track, param, slot and plugin actions have only a query and a binding, and no
     * method here runs them.
     */
    boolean hasClipAction();

    ValueBinding getClipBinding();

    boolean hasTrackAction();

    ValueBinding getTrackBinding();

    boolean hasParamAction();

    ValueBinding getParamBinding();

    boolean hasSlotAction();

    ValueBinding getSlotBinding();

    boolean hasPluginAction();

    ValueBinding getPluginBinding();

    /**
     * These two actions come with neither a query nor a binding.
     */
    void openDeviceChain();

    void toggleTrackExpanded();

    /** Changes the channel's level by the amount. */
    void adjust(double amount, boolean relative, boolean undoable);
}
