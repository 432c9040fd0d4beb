/*
 * Lays out one row widget per model item in a vertical column and routes presses on rows into a
 * selection. children() is the entry point. On the first call that finds a window it runs onAttach
 * once, then rebuilds the row sequence from the model, reusing cached rows by item and making the
 * missing ones with the item factory. itemsOfRows maps each row back to its item so that
 * rowPressed can act on it. The press goes to an external SelectionModel when one is set, or else
 * to the built-in single-item ListSelection. A second quick press on the same row also sends an
 * ImportEvent to the activation handler.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A list of rows, one for each item of its model, made by its item factory, one under another. A
 * press on a row selects its item; a second press on it at once (a double click) activates it.
 * Its rows are made once for each item, and again only for items that come new.
 */
public class ListView extends ModelObject2 implements ChannelRef {
    /** The height of a row, in pixels. */
    static final int ROW_HEIGHT = 20;
    /** Two presses on a row within this many milliseconds activate it. */
    private static final long DOUBLE_PRESS_MILLIS = 500;

    /**
     * Source of the items; while it is null, the list shows no rows.
     */
    private BrowserListener model;
    /**
     * By default each item becomes a SongNameLabel of its String.valueOf text, so a null item gets
     * a row reading "null".
     */
    private Function<Object, BaseObject> itemFactory = item -> SongNameLabel.create(String.valueOf(item));
    private ListViewStyle style;
    /**
     * When it is non-null, presses go here and the built-in selection is left untouched.
     */
    private SelectionModel selectionModel;
    private final ListSelection selection = new ListSelection();
    private ValueListener activationHandler;
    private Object dragSource;
    private DropTargetListener dropTarget;
    /**
     * Row cache keyed by item equality; entries are never removed, so an item that leaves the
     * model and comes back gets its old row again.
     */
    private final Map<Object, BaseObject> rows = new HashMap<>();
    /**
     * Reverse lookup for rowPressed; a row missing from it yields a null item.
     */
    private final Map<BaseObject, Object> itemsOfRows = new HashMap<>();
    private boolean initialized;
    private boolean disposed;
    private boolean active;
    /**
     * Set once onAttach has run; onDetach clears it, so a later children() call that finds a
     * window attaches again.
     */
    private boolean attached;
    /**
     * The row and time of the last press that did not complete a double press.
     */
    private BaseObject lastPressed;
    private long lastPressTime;

    protected ListView() {
    }

    public static ListView create() {
        return new ListView();
    }

    protected void setUp() {
    }

    protected void finishInit() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }

    public void setModel(final BrowserListener model) {
        this.model = model;
    }

    /** Same as setModel: the list shows the listener's items. */
    public void setListener(final BrowserListener model) {
        setModel(model);
    }

    public void setItemFactory(final Function<Object, BaseObject> itemFactory) {
        this.itemFactory = itemFactory;
    }

    /** Same as setItemFactory. */
    public void setItemRenderer(final Function<Object, BaseObject> itemFactory) {
        setItemFactory(itemFactory);
    }

    public void setStyle(final ListViewStyle style) {
        this.style = style;
    }

    public void setListStyle(final ListStyle style) {
        setStyle(style);
    }

    /** Where the list keeps its selection, instead of its own. */
    public void setSelectionModel(final SelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }

    /** Hears an ImportEvent of the item a row activates. */
    public void setActivationHandler(final ValueListener activationHandler) {
        this.activationHandler = activationHandler;
    }

    public void setDragSource(final Object dragSource) {
        this.dragSource = dragSource;
    }

    public void setDropTarget(final DropTargetListener dropTarget) {
        this.dropTarget = dropTarget;
    }

    @Override
    public ListSelection getSelection() {
        return selection;
    }

    /** Whether the list takes the keys and the selection gestures of its window. */
    public void setActive(final boolean active) {
        this.active = active;
    }

    protected boolean isSelectable() {
        return true;
    }

    protected boolean isEditable() {
        return false;
    }

    public ListStyle getItemStyle() {
        return com.drarovan.flt.widget.theme.Theme.DEFAULT.getListStyle();
    }

    public ThemeColors getColors() {
        return ThemeColors.DEFAULT;
    }

    public com.drarovan.flt.widget.theme.Theme getTheme() {
        return com.drarovan.flt.widget.theme.Theme.DEFAULT;
    }

    /** Called when the list is first shown in a window. */
    protected void onAttach(final WidgetHost host) {
    }

    protected void onDetach() {
        attached = false;
    }

    /** The first widget up from the list, the list itself included, that is of the type; or null. */
    public Object getFeature(final Class<?> type) {
        for (BaseObject widget = this; widget != null; widget = widget.getOwner())
            if (type.isInstance(widget))
                return widget;
        return null;
    }

    @Override
    public List<BaseObject> children() {
        // Attachment happens lazily, on the first children() call that finds a window, not when
        // the list is added.
        if (!attached && window() != null) {
            attached = true;
            onAttach(new WidgetHost(window()));
        }
        // Works on a copy of the model's items, so the loop below reads a fixed snapshot.
        final List<Object> items = model != null ? new ArrayList<>(model.getItems()) : List.of();
        final List<BaseObject> shown = new ArrayList<>(items.size());
        for (final Object item : items) {
            // The item factory runs only for items with no cached row; an item listed twice in the
            // model maps to the same row widget both times.
            final BaseObject row = rows.computeIfAbsent(item, itemFactory);
            itemsOfRows.put(row, item);
            shown.add(row);
        }
        // Children are replaced and laid out again only when the row sequence differs, so an
        // unchanged model causes no layout.
        if (!shown.equals(children)) {
            children.clear();
            for (final BaseObject row : shown) {
                children.add(row);
                // Sets each row's owner, so walking up the owner chain from a row reaches this
                // list.
                row.owner = this;
            }
            layoutChildren();
        }
        return super.children();
    }

    @Override
    protected void layoutChildren() {
        // Stacks the rows from y=0 in steps of ROW_HEIGHT, each as wide as the list; the third row
        // (i=2) starts at 2 * 20 = 40.
        for (int i = 0; i < children.size(); i++)
            children.get(i).setBounds(0, (long) i * ROW_HEIGHT, width, ROW_HEIGHT);
    }

    @Override
    public long getMinSize(final com.drarovan.base.geom.Orientation orientation) {
        // Calls children(), so measuring also refreshes the rows; 5 items need a height of 5 * 20
        // = 100, and no width is asked for.
        return orientation.isHorizontal() ? 0 : (long) children().size() * ROW_HEIGHT;
    }

    /** A press on the row: its item becomes the selected one; pressed again at once, it is activated. */
    public void rowPressed(final BaseObject row) {
        final Object item = itemsOfRows.get(row);
        final long now = System.currentTimeMillis();
        final boolean again = row == lastPressed && now - lastPressTime < DOUBLE_PRESS_MILLIS;
        // After a double press lastPressed is cleared, so a third quick press starts a new pair
        // instead of activating again.
        lastPressed = again ? null : row;
        lastPressTime = now;
        // The item is selected on every press, including the second press of a double press,
        // before any activation.
        if (selectionModel != null)
            selectionModel.selectItem(item);
        else
            selection.selectItem(item);
        if (again && activationHandler != null)
            activationHandler.eventOccurred(new ImportEvent(item));
    }

    /** The list's own selection: one item, whose listeners hear it change. */
    public static final class ListSelection implements SelectionModel {
        /**
         * Holds the single selected item; its listeners hear only real changes.
         */
        private final SimpleValue selectedItem = new SimpleValue();
        /**
         * Kept apart from the selected item, so setAnchor can point elsewhere until selectAnchor
         * selects it.
         */
        private Object anchor;

        public SimpleValue selectedItemValue() {
            return selectedItem;
        }

        public Object getSelectedItem() {
            return selectedItem.getValue();
        }

        @Override
        public void selectItem(final Object item) {
            anchor = item;
            // Compares by identity, so selecting the same object again notifies no one, while an
            // equal but distinct object replaces it.
            if (item != selectedItem.getValue())
                selectedItem.setValue(item);
        }

        @Override
        public void addItem(final Object item) {
            selectItem(item);
        }

        @Override
        public boolean canAdd(final Object item) {
            return false;
        }

        @Override
        public boolean isSelected(final Object item) {
            // Matches by identity, so an equal but different object does not count as selected;
            // null never counts.
            return item != null && item == selectedItem.getValue();
        }

        @Override
        public ItemList getItems() {
            // The supplier reads the current value on every call, so an ItemList held by a caller
            // follows later changes.
            return () -> selectedItem.getValue() == null ? List.of() : List.of(selectedItem.getValue());
        }

        @Override
        public void setAnchor(final Object item) {
            anchor = item;
        }

        @Override
        public void selectAnchor() {
            // With no anchor set, this selects null, which empties the selection.
            selectItem(anchor);
        }

        @Override
        public void clearSelection() {
            // Goes through selectItem, so the anchor is reset to null as well.
            selectItem(null);
        }

        @Override
        public void commitSelection() {
        }

        @Override
        public void rollbackSelection() {
        }

        @Override
        public void notifyChanged() {
        }
    }
}
