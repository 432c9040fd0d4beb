/*
 * Abstract browser panel that reads and switches the current location through the BrowserModel
 * given to initializeBase. It builds one row of the source popup per source of that model.
 * Keyboard shortcuts reach it through ShortcutHandler: handles accepts only the browser scope
 * inside a browser context, runs limits it to four actions, and perform dispatches them. The
 * file-browser and rekordbox flags, the compact state and the current file path are kept in fields
 * that the accessors expose.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.BrowserPreferences;
import com.drarovan.flt.prefs.Preferences;

/**
 * A browser panel: its sources (a search, the files, the rekordbox library) with the one it shows,
 * stepped through by its source buttons or chosen from its source popup, and the filter bar of its
 * search. Flags tell which kind of source shows, whether the panel is compact and whether it has
 * several sources. A panel whose shortcut context lies in the browser runs those of the browser's
 * shortcut actions that it has a part for.
 */
public abstract class BrowserPanelBase extends Container implements ShortcutHandler {
    /**
     * One static preferences object, shared by every panel instance.
     */
    private static final BrowserPreferences PREFERENCES = new BrowserPreferences();

    protected SearchModel searchModel;
    /** Opens and closes the source popup. */
    protected final IconButton sourcePopupToggle = IconButton.create();
    /** The sources, in the source popup. */
    protected final SourceList sourceList = new SourceList();
    /** What the preview of the search's results plays. */
    protected final Object previewState = new Object();
    /** Whether the source popup is asked for. */
    protected boolean sourcePopupRequested;

    /**
     * Assigned only by initializeBase.
     */
    private Document document;
    private BrowserModel model;
    /**
     * Both flags start false. This class only reads them, through isFileBrowserShown and
     * isRekordboxShown; the protected accessors give access to the same objects.
     */
    private final SimpleValue fileBrowserFlag = new SimpleValue(false);
    private final SimpleValue rekordboxFlag = new SimpleValue(false);
    private final SimpleValue compact = new SimpleValue(false);
    private final FilterBar filterBar = FilterBar.create();
    /**
     * Null until setFocusTarget is called; while it is null, perform skips the focus request.
     */
    private BaseObject focusTarget;
    /**
     * Path of the last selected file, updated by onFileSelected through setCurrentPath.
     */
    private String currentPath;
    /**
     * Becomes true in postConstruct and is never set back to false.
     */
    private boolean initialized;

    /**
     * Returns a new SearchModel on every call.
     */
    protected SearchModel createSearchModel(final BrowserModelBase model) {
        return new SearchModel();
    }

    /**
     * Must run before initWidgets and before any method that uses the model, because they all
     * dereference model; calling them first throws NullPointerException.
     */
    protected void initializeBase(final Document document, final BrowserModel model) {
        this.document = document;
        this.model = model;
    }

    /** Makes the source popup's toggle and list. */
    protected void initWidgets() {
        sourcePopupToggle.setIcon("browser/sources.svg");
        // Pressing flips the active state rather than setting it, so the one button both opens and
        // closes the popup.
        sourcePopupToggle.setAction(() -> sourcePopupToggle.setActive(!sourcePopupToggle.isActive()));
        sourcePopupToggle.setActiveListener(this::onSourcePopupToggled);
        // The rows are built once, from the sources present at this point and in list order. Each
        // row captures its own location, so pressing it selects that location and closes the
        // popup.
        for (final BrowserLocation location : model.getSources()) {
            final IconButton row = IconButton.create();
            row.labelProperty().setValue(location.name());
            row.setAction(() -> {
                model.setLocation(location);
                sourcePopupToggle.setActive(false);
            });
            sourceList.add(row);
        }
    }

    protected void postConstruct() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public BrowserModel getBrowserModel() {
        return model;
    }

    public BrowserModel getModelObject() {
        return model;
    }

    /** True while the file browser shows. */
    protected SimpleValue fileBrowserFlag() {
        return fileBrowserFlag;
    }

    /** True while the rekordbox library shows. */
    protected SimpleValue rekordboxFlag() {
        return rekordboxFlag;
    }

    protected ValueBinding compactFlag() {
        return compact;
    }

    protected ValueBinding multipleSourcesFlag() {
        // Evaluated again on each read, so it follows the current model's source count. With
        // BrowserModel's own list of three it is true.
        return () -> model.getSources().size() > 1;
    }

    protected void setCompact(final boolean compact) {
        this.compact.setValue(compact);
    }

    /** The length in pixels of the display's scale. */
    protected long scale(final long length) {
        // Returns the length unchanged, so this class uses a scale factor of 1.
        return length;
    }

    public boolean isFileBrowserShown() {
        // Boolean.TRUE.equals treats null or any non-Boolean value as false.
        return Boolean.TRUE.equals(fileBrowserFlag.getValue());
    }

    /** Shows the files, or goes back to the first source. */
    public void setFileBrowserShown(final boolean shown) {
        // Turning on always jumps to the files. Turning off moves to the first source only while
        // the files are shown, so hiding a browser that is already hidden keeps the current
        // location.
        if (shown)
            model.setLocation(FileLocation.get());
        else if (isFileBrowserShown())
            model.setLocation(model.getSources().get(0));
    }

    public boolean isRekordboxShown() {
        return Boolean.TRUE.equals(rekordboxFlag.getValue());
    }

    /**
     * Same rule as setFileBrowserShown, applied to the rekordbox library.
     */
    public void setRekordboxShown(final boolean shown) {
        if (shown)
            model.setLocation(RekordboxLocation.get());
        else if (isRekordboxShown())
            model.setLocation(model.getSources().get(0));
    }

    protected void selectPreviousSource() {
        // A step of -1 from the first source wraps round to the last; see BrowserModel.stepSource.
        model.stepSource(-1);
    }

    protected void selectNextSource() {
        model.stepSource(1);
    }

    /** The name of the current source. */
    protected ValueBinding sourceLabel(final BrowserModel model) {
        // Computed on each read. The cast assumes the current value is a BrowserLocation, which
        // holds as long as only setLocation writes it.
        return () -> ((BrowserLocation) model.getCurrentLocation().getValue()).name();
    }

    protected BaseObject createSourceName(final BrowserModel model) {
        final IconButton name = IconButton.create();
        // The label follows sourceLabel, which is computed at each read rather than copied once.
        name.labelProperty().follow(sourceLabel(model));
        return name;
    }

    /** The area above the search's results, where its locations show. */
    protected BaseObject createSearchArea(final BrowserModel model) {
        return Container.create();
    }

    /** What the panel shows under its source selector; a panel that shows nothing there has an empty container. */
    protected BaseObject createSourceExtras(final BrowserModel model) {
        return Container.create();
    }

    /** A click on the current search's chip goes back to it. */
    protected void onLocationClicked() {
        model.setLocation((BrowserLocation) model.getCurrentLocation().getValue());
    }

    protected void onSourcePopupToggled(final boolean requested) {
        // Keeps the toggle's latest state in sourcePopupRequested, where subclasses can read it.
        sourcePopupRequested = requested;
    }

    protected void onFileSelected(final FileSelectionEvent event) {
        // Stores the path of the event's File as the current path.
        setCurrentPath(event.file().getPath());
    }

    protected void setCurrentPath(final String path) {
        currentPath = path;
    }

    public FilterBar getFilterBar() {
        return filterBar;
    }

    protected SearchPanel createSearchPanel(final SearchModel model, final Insets insets) {
        return SearchPanel.create(model, insets);
    }

    public PanelPalette getPalette() {
        return PanelPalette.DEFAULT;
    }

    public PanelPalette getLook() {
        return PanelPalette.DEFAULT;
    }

    protected Preferences getPreferences() {
        return PREFERENCES;
    }

    protected abstract PanelModel createToolbarModel();

    protected void fillSettingsMenu(final SettingsMenu menu) {
    }

    protected void setRootWidget(final BaseObject root) {
        setContent(root);
    }

    protected void setFocusTarget(final AudioFileBase target) {
        // The cast assumes the target is also a BaseObject; perform later calls requestFocus on
        // it.
        this.focusTarget = (BaseObject) target;
    }

    protected void onShown() {
    }

    @Override
    public boolean handles(final ShortcutScope scope) {
        // Both checks must pass: the scope must be the browser scope, and the panel must own a
        // shortcut context whose parent meets IN_BROWSER. A panel that is not a
        // ShortcutContextOwner never handles shortcuts.
        return scope == BrowserShortcuts.BROWSER && this instanceof ShortcutContextOwner owner
                && owner.getShortcutContext().parent().meets(BrowserShortcuts.IN_BROWSER);
    }

    /**
     * The panel has a part for stepping through the sources, opening or closing the source popup and
     * giving the search's field the focus; none for the others (collections, favourites, palette,
     * filter columns).
     */
    @Override
    public boolean runs(final ShortcutAction action) {
        // Actions are compared by reference, so only these four constants match.
        return action == BrowserShortcuts.SELECT_PREV_SEARCH_SOURCE || action == BrowserShortcuts.SELECT_NEXT_SEARCH_SOURCE
                || action == BrowserShortcuts.TOGGLE_SOURCE_BROWSER || action == BrowserShortcuts.FOCUS_BROWSER_SEARCH_FIELD;
    }

    @Override
    public void perform(final ShortcutAction action) {
        // Every performed action is logged by its id before it runs.
        GuiWidgetsChecks.category.info("Browser action " + action.id());
        // Any action that is not one of the first three falls through to the focus branch.
        // FOCUS_BROWSER_SEARCH_FIELD, and any other action passed in, requests focus when a target
        // is set.
        if (action == BrowserShortcuts.SELECT_PREV_SEARCH_SOURCE)
            selectPreviousSource();
        else if (action == BrowserShortcuts.SELECT_NEXT_SEARCH_SOURCE)
            selectNextSource();
        else if (action == BrowserShortcuts.TOGGLE_SOURCE_BROWSER)
            sourcePopupToggle.setActive(!sourcePopupToggle.isActive());
        else if (focusTarget != null)
            focusTarget.requestFocus();
    }

    protected void onHidden() {
    }

    public void dispose() {
    }

    /** The list of a panel's sources: a row each, in a column. */
    protected static final class SourceList extends Container {
        /**
         * The rows stack vertically with no spacing between them.
         */
        private final Layout rows = Layout.vertical(0);

        SourceList() {
            setContent(rows);
        }

        /**
         * Package-private; initWidgets adds the rows in source order.
         */
        void add(final BaseObject row) {
            rows.add(row);
        }

        public void dispose() {
            // Setting the content to null detaches the rows layout from the list.
            setContent(null);
        }
    }
}
