/*
 * Builds a presenter's menu for an object in two passes: collectActions runs addActions, which
 * adds populateMenu's own entries and then populateExtendedMenu's navigation and edit entries, and
 * after that addGlobalActions. Subclasses answer the has/can checks and supply the bindings. The
 * base turns each allowed move into a BoundControl whose runnable calls back into the matching
 * abstract method. Selection goes through one field, contextItem, which select, showInContext and
 * activateAll write and updateContext pushes into a SelectionModel.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import java.util.Collection;

/**
 * The base of a presenter: it holds the model it works on and collects the actions it offers on an
 * object of its view, its own entries (populateMenu) followed by the moves through the model's
 * items (populateExtendedMenu). The channel it selected last is its context item.
 */
public abstract class ActionDelegate {

    /**
     * Fixed at construction; getDelegate and getPresenterModel return this same object.
     */
    private final ModelSource modelSource;
    /**
     * Holds whichever channel, target or node was chosen last. It is null until something is
     * chosen, and while it is null updateContext leaves the selection untouched.
     */
    private Object contextItem;

    protected ActionDelegate(final ModelSource modelSource) {
        this.modelSource = modelSource;
    }

    public ModelSource getModelSource() {
        return modelSource;
    }

    /** The project the model's node lies in, or null when the node is in none. */
    public Document getDocument() {
        // Only a ModelRef node is searched upward for its Document ancestor; any other node, or a
        // null one, gives null without a lookup.
        return getModelSource().asNode() instanceof ModelRef node
                ? node.ancestor(com.drarovan.flt.document.core.master.Document.class) : null;
    }

    public abstract boolean hasPrevious();

    public abstract ValueBinding getPreviousBinding();

    protected abstract void selectPrevious();

    public abstract boolean hasNext();

    public abstract ValueBinding getNextBinding();

    protected abstract void selectNext();

    public abstract boolean hasChild();

    public abstract ValueBinding getChildBinding();

    protected abstract void enterChild(ItemListView boundView);

    public abstract boolean canEnter();

    public abstract ValueBinding getEnterBinding();

    protected abstract void enter(ItemListView boundView);

    public abstract boolean canDuplicate();

    public abstract ValueBinding getDuplicateBinding();

    protected abstract void duplicate();

    public abstract boolean canRemove();

    /** What a removal takes away. */
    public abstract ValueBinding getItemRef();

    protected abstract void remove();

    /** Moves the item up or down among its neighbours. */
    public abstract void swap(boolean up);

    /** The model offers no track action that the base knows how to run. */
    protected void runTrackAction() {
        throw new IllegalStateException("The model offers no track action");
    }

    /** The model offers no parameter action that the base knows how to run. */
    protected void runParamAction() {
        throw new IllegalStateException("The model offers no parameter action");
    }

    public abstract Object getTrackRefObject();

    public abstract Object getChannelRefObject();

    /** The actions on the object: those its model allows now, then those the presenter always offers. */
    public void collectActions(final BaseObject object, final ItemListView view, final ItemListView popupView,
                               final SelectionContext context, final Collection menu) {
        // The model-dependent entries are added first and the always-offered ones after them.
        addActions(object, view, popupView, context, menu);
        addGlobalActions(object, view, popupView, context, menu);
    }

    /** The presenter's own entries, then the moves through the items. */
    protected void addActions(final BaseObject object, final ItemListView view, final ItemListView popupView,
                              final SelectionContext context, final Collection menu) {
        populateMenu(object, view, popupView, context, menu);
        populateExtendedMenu(object, view, popupView, context, menu);
    }

    /** The entries the presenter offers whatever its model allows; the base has none. */
    protected void addGlobalActions(final BaseObject object, final ItemListView view, final ItemListView popupView,
                                    final SelectionContext context, final Collection menu) {
    }

    protected abstract void populateMenu(BaseObject object, ItemListView view, ItemListView popupView,
                                         SelectionContext context, Collection menu);

    /** The moves the model allows now, each enabled by its binding. */
    protected void populateExtendedMenu(final BaseObject object, final ItemListView view,
                                        final ItemListView popupView, final SelectionContext context,
                                        final Collection menu) {
        // An entry is added only when its check is true at this moment, in a fixed order:
        // previous, next, child, enter, duplicate, remove. For example, a model where only hasNext
        // and canRemove are true gets SELECT_NEXT and then REMOVE.
        if (hasPrevious()) {
            menu.add(BoundControl.create(TrackActionKey.SELECT_PREVIOUS, this::selectPrevious, getPreviousBinding()));
        }
        if (hasNext()) {
            menu.add(BoundControl.create(TrackActionKey.SELECT_NEXT, this::selectNext, getNextBinding()));
        }
        if (hasChild()) {
            // The view passed in here is captured, so running the entry later enters that same
            // view.
            menu.add(BoundControl.create(TrackActionKey.ENTER_CHILD, () -> enterChild(view), getChildBinding()));
        }
        if (canEnter()) {
            menu.add(BoundControl.create(TrackActionKey.ENTER, () -> enter(view), getEnterBinding()));
        }
        if (canDuplicate()) {
            menu.add(BoundControl.create(TrackActionKey.DUPLICATE, this::duplicate, getDuplicateBinding()));
        }
        if (canRemove()) {
            // Removal is the only entry created without a binding.
            menu.add(BoundControl.create(TrackActionKey.REMOVE, this::remove));
        }
    }

    public Object getContextItem() {
        return contextItem;
    }

    /** The channel becomes the context item. */
    public void select(final ChannelRef channelRef) {
        // Replaces the previous context item without touching any selection.
        contextItem = channelRef;
    }

    /** Editing the presenter's item enters it, when it can be entered. */
    public void edit() {
        if (canEnter()) {
            // enter receives a null view here, so an enter that edit can reach has to cope with
            // null.
            enter(null);
        }
    }

    /** The item becomes the context item and is put into the context's selection. */
    protected void showInContext(final SelectionContext context, final Object item, final boolean extend) {
        // The field is written first because updateContext reads it.
        contextItem = item;
        updateContext(context, extend);
    }

    /** The same as updateContext. */
    protected void applySelection(final SelectionContext context, final boolean extend) {
        updateContext(context, extend);
    }

    /** The target before the current one of a channel model, or null. */
    protected ItemTarget findLeftTarget(final boolean global, final boolean parameter) {
        // Only a ChannelModel source has targets; any other source gives null.
        return getModelSource() instanceof ChannelModel channel ? channel.getPreviousTarget() : null;
    }

    /** The target after the current one of a channel model, or null. */
    protected ItemTarget findRightTarget(final boolean global, final boolean parameter) {
        return getModelSource() instanceof ChannelModel channel ? channel.getNextTarget() : null;
    }

    /** The target becomes the context item, alone in the context's selection. */
    public void selectItem(final ItemTarget target, final ItemListView view, final SelectionContext context) {
        // extend is false, so updateContext calls selectItem and the target replaces the
        // selection.
        showInContext(context, target, false);
    }

    /** The target is selected and edited. */
    public void activateItem(final ItemTarget target, final ItemListView view, final SelectionContext context) {
        selectItem(target, view, context);
        // Editing comes after selecting, so the target is already the context item when enter
        // runs.
        edit();
    }

    /** The target becomes the context item, added to the context's selection. */
    public void selectRelative(final ItemTarget target, final ItemListView view, final SelectionContext context) {
        // extend is true, so the target joins the existing selection through addItem.
        showInContext(context, target, true);
    }

    /** A presenter without a cursor has nowhere to paste; the editor presenter moves its cursor. */
    public void pasteOnLeft(final ItemListView view, final SelectionContext context) {
    }

    public void pasteOnRight(final ItemListView view, final SelectionContext context) {
    }

    /** The name of what a paste refers to, or null when the presenter pastes nothing. */
    public String getPasteReferenceName() {
        return null;
    }

    public boolean canHandleFocus() {
        return false;
    }

    /** A presenter that follows the focus of its view overrides this. */
    public void onFocusChanged(final BaseObject ownerView) {
    }

    /** The model shows its state anew. */
    public void refreshView() {
        // Sources that are not a ChannelModel are left as they are.
        if (getModelSource() instanceof ChannelModel channel) {
            channel.refresh();
        }
    }

    /** The model's node becomes the context item. */
    public void activateAll() {
        // Goes through select, so the node replaces the context item without any change to a
        // selection.
        select(getModelSource().asNode());
    }

    /** The model the presenter hands its work to: its model source. */
    public ModelSource getDelegate() {
        return getModelSource();
    }

    public ModelSource getPresenterModel() {
        return getModelSource();
    }

    /** What gives the presenter's views their metric: the model, when it does; else null. */
    public Object getProvider() {
        // The model itself is returned only when it also implements BindingKeys.
        return getModelSource() instanceof BindingKeys ? getModelSource() : null;
    }

    /** The track wrapper the presenter works in, or null when it works in none. */
    public TrackWrapper getTrack() {
        return null;
    }

    public WrapperView getHost() {
        return getTrack().asHost();
    }

    /** The metric of the presenter's default view. */
    public MetricsData getMetrics() {
        // Each call builds a new default metric view and wraps it in a new MetricsData.
        return new MetricsData(createDefaultMetric());
    }

    protected ViewBase createDefaultMetric() {
        // The holder is tied to this presenter and built with the flag true and the shared
        // DefaultHandles instance.
        return new ViewHolder(this, true, DefaultHandles.getInstance());
    }

    protected ViewBase createFallbackMetric(final boolean useGlobalRange) {
        return createDefaultMetric();
    }

    /** The view of one item: the base shows each in the view it lies in. */
    protected ViewBase wrapHandle(final Object item, final ViewBase metrics) {
        return metrics;
    }

    /** The event goes to the owner widget. */
    public void dispatchEvent(final DocEvent event, final BaseObject owner) {
        // The presenter adds nothing: the owner widget emits the event itself.
        owner.emit(event);
    }

    /** Puts the context item into the context when it is a selection: alone, or added (extend). */
    protected void updateContext(final SelectionContext context, final boolean extend) {
        // Nothing happens unless the context is a SelectionModel and a context item is set.
        if (context instanceof SelectionModel selection && contextItem != null) {
            if (extend) {
                selection.addItem(contextItem);
            } else {
                selection.selectItem(contextItem);
            }
            // The item is placed first, then the selection is committed, then listeners are told,
            // in that order.
            selection.commitSelection();
            selection.notifyChanged();
        }
    }
}
