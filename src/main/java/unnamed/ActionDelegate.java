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

    private final ModelSource modelSource;
    private Object contextItem;

    protected ActionDelegate(final ModelSource modelSource) {
        this.modelSource = modelSource;
    }

    public ModelSource getModelSource() {
        return modelSource;
    }

    /** The project the model's node lies in, or null when the node is in none. */
    public Document getDocument() {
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

    protected abstract void runTrackAction();

    protected abstract void runParamAction();

    public abstract Object getTrackRefObject();

    public abstract Object getChannelRefObject();

    /** The actions on the object: the presenter's own entries, then the moves through the items. */
    public void collectActions(final BaseObject object, final ItemListView view, final ItemListView popupView,
                               final SelectionContext context, final Collection menu) {
        populateMenu(object, view, popupView, context, menu);
        populateExtendedMenu(object, view, popupView, context, menu);
    }

    protected abstract void populateMenu(BaseObject object, ItemListView view, ItemListView popupView,
                                         SelectionContext context, Collection menu);

    /** The moves the model allows now, each enabled by its binding. */
    protected void populateExtendedMenu(final BaseObject object, final ItemListView view,
                                        final ItemListView popupView, final SelectionContext context,
                                        final Collection menu) {
        if (hasPrevious()) {
            menu.add(BoundControl.create(TrackActionKey.SELECT_PREVIOUS, this::selectPrevious, getPreviousBinding()));
        }
        if (hasNext()) {
            menu.add(BoundControl.create(TrackActionKey.SELECT_NEXT, this::selectNext, getNextBinding()));
        }
        if (hasChild()) {
            menu.add(BoundControl.create(TrackActionKey.ENTER_CHILD, () -> enterChild(view), getChildBinding()));
        }
        if (canEnter()) {
            menu.add(BoundControl.create(TrackActionKey.ENTER, () -> enter(view), getEnterBinding()));
        }
        if (canDuplicate()) {
            menu.add(BoundControl.create(TrackActionKey.DUPLICATE, this::duplicate, getDuplicateBinding()));
        }
        if (canRemove()) {
            menu.add(BoundControl.create(TrackActionKey.REMOVE, this::remove));
        }
    }

    public Object getContextItem() {
        return contextItem;
    }

    /** The channel becomes the context item. */
    public void select(final ChannelRef channelRef) {
        contextItem = channelRef;
    }

    /** Editing the presenter's item enters it, when it can be entered. */
    public void edit() {
        if (canEnter()) {
            enter(null);
        }
    }

    /** The item becomes the context item and is put into the context's selection. */
    protected void showInContext(final SelectionContext context, final Object item, final boolean extend) {
        contextItem = item;
        updateContext(context, extend);
    }

    /** Puts the context item into the context when it is a selection: alone, or added (extend). */
    protected void updateContext(final SelectionContext context, final boolean extend) {
        if (context instanceof SelectionModel selection && contextItem != null) {
            if (extend) {
                selection.addItem(contextItem);
            } else {
                selection.selectItem(contextItem);
            }
            selection.commitSelection();
            selection.notifyChanged();
        }
    }
}
