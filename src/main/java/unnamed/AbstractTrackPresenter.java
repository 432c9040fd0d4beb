/*
 * Presents one ChannelModel as a set of editor actions and context-menu entries, passing almost
 * every query and command straight to that model. The model goes to the ActionDelegate superclass
 * at construction and is read back by a cast in getChannel, so the presenter keeps no state of its
 * own. Menu entries are BoundControl lambdas that run only when chosen. Each one picks a target
 * from the channel and hands it to selectTarget, showTarget or insertTarget, which null-check it
 * and then update the model, the list view and the selection context. Timeline actions first find
 * the enclosing DeviceHolder and its parent node, then hand off to the timeline selector or
 * handler.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.widget.core.device.DeviceView;
import com.drarovan.flt.widget.core.timeline.TimelineHandler;
import com.drarovan.flt.widget.core.timeline.TimelineSelector;
import com.drarovan.ramona.core.ChannelRef;
import java.util.Collection;

/**
 * Subclasses get the channel-backed behaviour here and can override the target getters near the
 * end to change the source used by every menu family at once.
 */
public abstract class AbstractTrackPresenter extends ActionDelegate implements ContextProvider {

    /**
     * The model is stored by ActionDelegate; getChannel assumes it is a ChannelModel, so passing
     * the typed model here is what makes that cast hold.
     */
    protected AbstractTrackPresenter(final ChannelModel model) {
        super(model);
    }

    public ChannelModel getChannel() {
        // Calls super.getModelSource rather than the local override, because the override below
        // returns getChannel() and the two would call each other until the stack overflowed.
        return (ChannelModel) super.getModelSource();
    }

    public ChannelRef getChannelRef() {
        return getChannel().getChannelRef();
    }

    public ChannelRef getTrackChannelRef() {
        return getChannel().getTrackChannelRef();
    }

    /**
     * The navigation checks, bindings and commands from here to remove only forward to the
     * channel, so the channel decides availability and the key bindings.
     */
    @Override
    public boolean hasPrevious() {
        return getChannel().hasPrevious();
    }

    @Override
    public ValueBinding getPreviousBinding() {
        return getChannel().getPreviousBinding();
    }

    @Override
    protected void selectPrevious() {
        getChannel().selectPrevious();
    }

    @Override
    public boolean hasNext() {
        return getChannel().hasNext();
    }

    @Override
    public ValueBinding getNextBinding() {
        return getChannel().getNextBinding();
    }

    @Override
    protected void selectNext() {
        getChannel().selectNext();
    }

    @Override
    public boolean hasChild() {
        return getChannel().hasChild();
    }

    @Override
    public ValueBinding getChildBinding() {
        return getChannel().getChildBinding();
    }

    /**
     * The bound view is ignored; the channel enters its child by itself, and enter below does the
     * same.
     */
    @Override
    protected void enterChild(final ItemListView boundView) {
        getChannel().enterChild();
    }

    @Override
    public boolean canEnter() {
        return getChannel().canEnter();
    }

    @Override
    public ValueBinding getEnterBinding() {
        return getChannel().getEnterBinding();
    }

    @Override
    protected void enter(final ItemListView boundView) {
        getChannel().enter();
    }

    /**
     * Not an override; populateExtendedMenu uses canToggle to decide whether to add the toggle
     * entry with the binding returned by getToggleBinding.
     */
    public boolean canToggle() {
        return this.getChannel().canToggle();
    }

    public ValueBinding getToggleBinding() {
        return this.getChannel().getToggleBinding();
    }

    protected void toggle() {
        this.getChannel().toggle();
    }

    @Override
    public boolean canDuplicate() {
        return getChannel().canDuplicate();
    }

    @Override
    public ValueBinding getDuplicateBinding() {
        return getChannel().getDuplicateBinding();
    }

    @Override
    protected void duplicate() {
        getChannel().duplicate();
    }

    @Override
    public boolean canRemove() {
        return getChannel().canRemove();
    }

    /**
     * Built from the document's root id and the track list's track channel ref, not from this
     * presenter's channel, so every presenter on the same document returns an equal-valued
     * reference.
     */
    @Override
    public ValueBinding getItemRef() {
        final Document document = getDocument();
        return new DocumentItemRef(document.getRootId(), document.getTrackList().getTrackChannelRef());
    }

    @Override
    protected void remove() {
        getChannel().remove();
    }

    public boolean isEditable() {
        return getChannel().isEditable();
    }

    public ItemSelection getSelection(final ChannelRef channelRef) {
        return getChannel().getSelection(channelRef);
    }

    /**
     * The up flag is not used: the channel's first and second targets are swapped whatever the
     * direction, and nothing happens if either one is null.
     */
    @Override
    public void swap(final boolean up) {
        final ChannelModel channel = getChannel();
        final ItemTarget first = channel.getFirstTarget();
        final ItemTarget second = channel.getSecondTarget();
        if (first == null || second == null) {
            return;
        }
        channel.swapTargets(first, second);
    }

    /**
     * Thirteen selection, show and insert entries are always added, in a fixed order. Twelve
     * device entries follow only when the channel is editable, and a clip entry only when the
     * channel reports a clip action. The lambdas capture view and context, so those are used when
     * the entry is clicked, not when the menu is built.
     */
    @Override
    protected void populateMenu(final BaseObject object, final ItemListView view,
                                final ItemListView popupView, final SelectionContext context,
                                final Collection menu) {

        final ChannelModel model = getChannel();

        menu.add(BoundControl.create(ActionKey.SELECT_PRIMARY, () -> applyPrimaryTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SELECT_TARGET, () -> applyTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SELECT_OTHER, () -> applyOtherTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SELECT_FOUND, () -> applyFoundTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SELECT_ADJACENT, () -> applyAdjacentTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SHOW_PRIMARY, () -> showPrimaryTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SHOW_SECONDARY, () -> showSecondaryTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SHOW_FOUND, () -> showFoundTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.SHOW_ADJACENT, () -> showAdjacentTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.INSERT_PRIMARY, () -> insertPrimaryTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.INSERT_SECONDARY, () -> insertSecondaryTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.INSERT_FOUND, () -> insertFoundTarget(view, context)));
        menu.add(BoundControl.create(ActionKey.INSERT_ADJACENT, () -> insertAdjacentTarget(view, context)));

        if (isEditable()) {

            // A non-Selectable object counts as selected. The value is read once, while the menu
            // is built, and is passed as the reference flag to the clip and device variants, so a
            // later change of selection does not affect an already built menu.
            final boolean selected = !(object instanceof Selectable) || ((Selectable) object).isSelected();

            menu.add(BoundControl.create(DeviceActionKey.SELECT_NEXT, () -> applyNextTarget(view, context), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.SELECT_PREVIOUS, () -> applyPreviousTarget(view, context), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.SELECT_CLIP, () -> applyClipTarget(view, context, selected), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.SELECT_DEVICE, () -> applyDeviceTarget(view, context, selected), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.SHOW_NEXT, () -> showNextTarget(view, context), model.getDeviceBinding()));

            menu.add(BoundControl.create(DeviceActionKey.SHOW_PREVIOUS, () -> showPreviousTarget(view, context), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.SHOW_CLIP, () -> showClipTarget(view, context, selected), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.SHOW_DEVICE, () -> showDeviceTarget(view, context, selected), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.INSERT_NEXT, () -> insertNextTarget(view, context), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.INSERT_PREVIOUS, () -> insertPreviousTarget(view, context), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.INSERT_CLIP, () -> insertClipTarget(view, context, selected), model.getDeviceBinding()));
            menu.add(BoundControl.create(DeviceActionKey.INSERT_DEVICE, () -> insertDeviceTarget(view, context, selected), model.getDeviceBinding()));
        }

        if (model.hasClipAction()) {
            // getContextItem() is evaluated inside the lambda, so it reads the context item at
            // click time.
            menu.add(BoundControl.create(ClipActionKey.SHOW_IN_CONTEXT, () ->
                    showInContext(context, getContextItem(), true), model.getClipBinding()));
        }
    }

    @Override
    protected void populateExtendedMenu(final BaseObject object, final ItemListView view,
                                        final ItemListView popupView, final SelectionContext context,
                                        final Collection menu) {

        // The superclass entries go in first, so the channel-specific entries below always come
        // after them in the extended menu.
        super.populateExtendedMenu(object, view, popupView, context, menu);

        final ChannelModel model = getChannel();

        if (model.hasTrackAction()) {
            menu.add(BoundControl.create(TrackActionKey.TRACK_ACTION, this::runTrackAction, model.getTrackBinding()));
        }

        if (model.hasParamAction()) {
            menu.add(BoundControl.create(ParamActionKey.PARAM_ACTION, this::runParamAction, model.getParamBinding()));
        }

        // One slot-action check adds four entries, all sharing the slot binding: timeline select,
        // timeline handle, expand toggle and volume adjust.
        if (model.hasSlotAction()) {
            menu.add(BoundControl.create(SlotActionKey.SELECT_IN_TIMELINE, () -> selectInTimeline(object),
                    model.getSlotBinding()));
            menu.add(BoundControl.create(SlotActionKey.HANDLE_IN_TIMELINE, () -> handleInTimeline(object),
                    model.getSlotBinding()));
            menu.add(BoundControl.create(SlotActionKey.TOGGLE_EXPANDED, this::toggleExpanded, model.getSlotBinding()));
            menu.add(BoundControl.create(SlotActionKey.ADJUST_VOLUME, this::adjustVolume, model.getSlotBinding()));
        }

        if (model.hasPluginAction()) {
            menu.add(BoundControl.create(ParamActionKey.OPEN_CHAIN, this::openChain, model.getPluginBinding()));
        }

        // Unlike the other groups, this one is gated by the presenter's own canToggle and uses
        // getToggleBinding, although both still come from the channel.
        if (canToggle()) {
            menu.add(BoundControl.create(TrackActionKey.TOGGLE, () -> toggle(), getToggleBinding()));
        }
    }

    protected void openChain() {
        getChannel().openDeviceChain();
    }

    /**
     * The DeviceHolder is the object itself or its nearest DeviceHolder ancestor; its parent node
     * becomes the chain passed to the selector, and the chain is null when there is no holder. A
     * null object throws here, since instanceof is false and findAncestor is then called on null.
     */
    public void selectInTimeline(final BaseObject object) {
        final ChannelModel model = getChannel();
        final Document document = getDocument();
        DeviceHolder holder;
        if (object instanceof DeviceHolder) {
            holder = (DeviceHolder) object;
        } else {
            holder = (DeviceHolder) object.findAncestor(DeviceHolder.class);
        }
        final BaseObject chain = holder != null ? holder.getParentNode() : null;
        TimelineSelector.forChannel(model, document.getTimeline().getSelectionRoot(), chain).select(object);
    }

    /**
     * Uses the same holder and chain lookup as selectInTimeline but dispatches to TimelineHandler,
     * so a change to one lookup must be made in both.
     */
    public void handleInTimeline(final BaseObject object) {
        final ChannelModel model = getChannel();
        final Document document = getDocument();
        DeviceHolder holder;
        if (object instanceof DeviceHolder) {
            holder = (DeviceHolder) object;
        } else {
            holder = (DeviceHolder) object.findAncestor(DeviceHolder.class);
        }
        final BaseObject chain = holder != null ? holder.getParentNode() : null;
        TimelineHandler.forChannel(model, document.getTimeline().getSelectionRoot(), chain).handle(object);
    }

    @Override
    public void edit() {

        super.edit();
    }

    @Override
    public void select(final ChannelRef channelRef) {

        super.select(channelRef);
    }

    public void toggleExpanded() {
        getChannel().toggleTrackExpanded();
    }

    public void adjustVolume() {
        // Always passes the fixed step 0.25 and two true flags to the channel's adjust, so
        // repeated clicks apply the same step each time.
        getChannel().adjust(0.25, true, true);
    }

    /**
     * This apply, show and insert family pairs a target source with a handler, for example
     * primary, the getTarget result, found or adjacent. The handlers ignore null targets, so a
     * missing target makes the entry do nothing.
     */
    public void applyPrimaryTarget(final ItemListView view, final SelectionContext context) {
        final ItemTarget target = getPrimaryTarget();
        if (target != null) {
            selectTarget(target, view, context);
        }
    }

    /**
     * The apply and show variants ask getTarget with false, while insertSecondaryTarget asks with
     * true, so insertion can receive a different target than selection for the same menu position.
     */
    public void applyTarget(final ItemListView view, final SelectionContext context) {
        final ItemTarget target = getTarget(false);
        if (target != null) {
            selectTarget(target, view, context);
        }
    }

    public void applyAdjacentTarget(final ItemListView view, final SelectionContext context) {
        selectTarget(findAdjacentTarget(false, true), view, context);
    }

    public void applyFoundTarget(final ItemListView view, final SelectionContext context) {
        selectTarget(findTarget(false, true), view, context);
    }

    /**
     * Reads the channel's second target directly rather than through an overridable getter, so
     * subclass overrides of the target getters do not reach this entry.
     */
    public void applyOtherTarget(final ItemListView view, final SelectionContext context) {
        selectTarget(getChannel().getSecondTarget(), view, context);
    }

    public void applyNextTarget(final ItemListView view, final SelectionContext context) {
        selectTarget(getNextTarget(), view, context);
    }

    public void applyPreviousTarget(final ItemListView view, final SelectionContext context) {
        selectTarget(getPreviousTarget(), view, context);
    }

    /**
     * The menu's selected flag arrives as reference and is forwarded as getClipTarget's only
     * argument; applyDeviceTarget does the same with getDeviceTarget.
     */
    public void applyClipTarget(final ItemListView view, final SelectionContext context, final boolean reference) {
        selectTarget(getClipTarget(reference), view, context);
    }

    public void applyDeviceTarget(final ItemListView view, final SelectionContext context, final boolean reference) {
        selectTarget(getDeviceTarget(reference), view, context);
    }

    public void showPrimaryTarget(final ItemListView view, final SelectionContext context) {
        showTarget(getPrimaryTarget(), view, context);
    }

    public void showSecondaryTarget(final ItemListView view, final SelectionContext context) {
        showTarget(getTarget(false), view, context);
    }

    public void showFoundTarget(final ItemListView view, final SelectionContext context) {
        showTarget(findTarget(false, true), view, context);
    }

    public void showAdjacentTarget(final ItemListView view, final SelectionContext context) {
        showTarget(findAdjacentTarget(false, true), view, context);
    }

    public void showNextTarget(final ItemListView view, final SelectionContext context) {
        showTarget(getNextTarget(), view, context);
    }

    public void showPreviousTarget(final ItemListView view, final SelectionContext context) {
        showTarget(getPreviousTarget(), view, context);
    }

    public void showClipTarget(final ItemListView view, final SelectionContext context, final boolean reference) {
        showTarget(getClipTarget(reference), view, context);
    }

    public void showDeviceTarget(final ItemListView view, final SelectionContext context, final boolean reference) {
        showTarget(getDeviceTarget(reference), view, context);
    }

    public void insertPrimaryTarget(final ItemListView view, final SelectionContext context) {
        insertTarget(getPrimaryTarget(), view, context);
    }

    public void insertSecondaryTarget(final ItemListView view, final SelectionContext context) {
        insertTarget(getTarget(true), view, context);
    }

    /**
     * Insert variants call findTarget and findAdjacentTarget with true as the first argument,
     * where the apply and show variants pass false.
     */
    public void insertFoundTarget(final ItemListView view, final SelectionContext context) {
        insertTarget(findTarget(true, true), view, context);
    }

    public void insertAdjacentTarget(final ItemListView view, final SelectionContext context) {
        insertTarget(findAdjacentTarget(true, true), view, context);
    }

    public void insertNextTarget(final ItemListView view, final SelectionContext context) {
        insertTarget(getNextTarget(), view, context);
    }

    public void insertPreviousTarget(final ItemListView view, final SelectionContext context) {
        insertTarget(getPreviousTarget(), view, context);
    }

    public void insertClipTarget(final ItemListView view, final SelectionContext context, final boolean reference) {
        insertTarget(getClipTarget(reference), view, context);
    }

    public void insertDeviceTarget(final ItemListView view, final SelectionContext context, final boolean reference) {
        insertTarget(getDeviceTarget(reference), view, context);
    }

    /**
     * Clip targets only change the channel selection and never become the model's target; other
     * targets are set, refreshed and focused, in that order.
     */
    public void selectTarget(final ItemTarget target, final ItemListView view, final SelectionContext context) {
        if (target == null) {
            return;
        }
        final ChannelModel model = getChannel();
        if (target instanceof ClipTarget) {
            final ChannelRef clipChannel = ((ClipTarget) target).getChannelRef();
            if (clipChannel != null) {
                model.selectChannel(clipChannel);
                if (view != null) {
                    view.makeItemVisible(clipChannel);
                }
                if (context != null) {
                    // Passes false here, while insertTarget passes true for the same clip case, so
                    // the context is told which of the two actions produced it.
                    updateContext(context, false);
                }
            }
            // Returns even when the clip has no channel ref, so such a clip target changes nothing
            // and never falls through to setTarget.
            return;
        }
        model.setTarget(target);
        model.refresh();
        model.focusTarget(target);
        // A plugin is only opened when both the view is a DeviceView and the target is a
        // PluginTarget; in any other view the target is still set and focused.
        if (view instanceof DeviceView && target instanceof PluginTarget) {
            final DeviceView deviceView = (DeviceView) view;
            final PluginTarget pluginTarget = (PluginTarget) target;
            deviceView.showPlugin(pluginTarget);
        }
    }

    /**
     * Unlike selectTarget, every target kind, clips included, is set and focused without a
     * refresh, the channel selection is left unchanged and the context argument is never read.
     */
    public void showTarget(final ItemTarget target, final ItemListView view, final SelectionContext context) {
        if (target == null) {
            return;
        }
        final ChannelModel model = getChannel();
        model.setTarget(target);
        model.focusTarget(target);
        if (target instanceof ClipTarget) {
            final ChannelRef clipChannel = ((ClipTarget) target).getChannelRef();
            if (clipChannel != null && view != null) {
                view.makeItemVisible(clipChannel);
            }
        }
    }

    /**
     * Needs the channel's current first target as an origin; without one the call returns before
     * touching the model. With origin A and chosen target B, B becomes the model's target and then
     * swapTargets(A, B) runs.
     */
    public void insertTarget(final ItemTarget target, final ItemListView view, final SelectionContext context) {
        if (target == null) {
            return;
        }
        final ChannelModel model = getChannel();
        final ItemTarget originTarget = model.getFirstTarget();
        if (originTarget == null) {
            return;
        }
        model.setTarget(target);
        model.swapTargets(originTarget, target);
        // For clips this scrolls the view to the clip's channel and updates the context with true,
        // but only when the clip has a channel ref.
        if (target instanceof ClipTarget) {
            final ChannelRef clipChannel = ((ClipTarget) target).getChannelRef();
            if (clipChannel != null) {
                if (view != null) {
                    view.makeItemVisible(clipChannel);
                }
                if (context != null) {
                    updateContext(context, true);
                }
            }
        }
    }

    /**
     * These getters only forward to the channel. Because they are public and non-final, a subclass
     * override changes the source for every apply, show and insert entry that uses them.
     */
    public ItemTarget getPrimaryTarget() {
        return getChannel().getPrimaryTarget();
    }

    public ItemTarget getTarget(final boolean reference) {
        return getChannel().getTarget(reference);
    }

    public ItemTarget findTarget(final boolean global, final boolean parameter) {
        return getChannel().findTarget(global, parameter);
    }

    public ItemTarget findAdjacentTarget(final boolean global, final boolean parameter) {
        return getChannel().findAdjacentTarget(global, parameter);
    }

    /**
     * The parameter is named global here but reference in the callers; the value passes through
     * unchanged.
     */
    public ItemTarget getClipTarget(final boolean global) {
        return getChannel().getClipTarget(global);
    }

    public ItemTarget getDeviceTarget(final boolean global) {
        return getChannel().getDeviceTarget(global);
    }

    public ItemTarget getNextTarget() {
        return getChannel().getNextTarget();
    }

    public ItemTarget getPreviousTarget() {
        return getChannel().getPreviousTarget();
    }

    /**
     * Returns the same object as getChannel, which is why getChannel has to bypass this method
     * through super.
     */
    @Override
    public ModelSource getModelSource() {
        return getChannel();
    }

    /**
     * The ContextProvider accessors expose the track and channel refs as plain Objects, taken live
     * from the channel on each call.
     */
    @Override
    public Object getTrackRefObject() {
        return getTrackChannelRef();
    }

    @Override
    public Object getChannelRefObject() {
        return getChannelRef();
    }

}
