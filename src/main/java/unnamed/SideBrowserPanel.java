/*
 * Builds and runs a side browser panel with three alternative bodies in a stack. The first is a
 * search view: a source area above a split holding the search panel and a preview bar. The second
 * is a file browser and the third a Rekordbox library browser. Two flags bound to the browser
 * model's current location choose the body through BrowserModeSupplier; while either alternative
 * body shows, the filter bar and source name are hidden. A source selector row switches between
 * expanded and compact layouts by panel height and source count, and opens a popup list of
 * sources. initialize restores browser state and both flags from BrowserViewSettings, and
 * saveState writes them back.
 */
package unnamed;

import com.drarovan.base.geom.Alignment;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.io.FilePath;
import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.app.AppSession;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document_view_settings.BrowserViewSettings;
import com.drarovan.flt.prefs.BrowserPreferences;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.core.BindableProperty;

import java.io.File;
import java.io.IOException;
import java.util.function.Function;

public class SideBrowserPanel extends BrowserPanelBase
   implements BrowserSelectable, ShortcutContextOwner {
   /**
    * Shortcut context that getShortcutContext returns for every panel instance.
    */
   public static final ShortcutContext SIDE_BROWSER_ID;
   private BaseObject sourceSelector;
   private PopupWindow popup;
   private BaseObject searchArea;
   private FileBrowserView browserView;
   private BrowserViewSettings settingsOwner;
   private final ValueListener stateListener = event -> this.onStateChanged((ImportEvent)event);
   private final ValueListener selectionListener = event -> this.onFileSelected((FileSelectionEvent)event);
   private final VisibilityListener popupListener = change -> this.onPopupStateChanged((ValueChange)change);
   private PreviewPanel searchSourceView;
   private ValueBinding theme;

   static {
      SIDE_BROWSER_ID = new ShortcutContext("in_side_browser", BrowserShortcuts.IN_SEARCH_BROWSER);
   }

   /**
    * Factory that runs initialize before postConstruct. viewSettings may be null, in which case
    * nothing is restored and both alternative views start hidden.
    */
   public static SideBrowserPanel create(Document document, BrowserModel model, BrowserViewSettings viewSettings) {
      SideBrowserPanel panel = new SideBrowserPanel();
      panel.initialize(document, model, viewSettings);
      panel.postConstruct();
      assert Check.verify(panel.getModelObject());
      return panel;
   }

   protected SideBrowserPanel() {
   }

   protected final void initialize(Document document, BrowserModel model, BrowserViewSettings viewSettings) {
      // searchModel is created before initializeBase and is used below by the search panel and the
      // selection listener.
      this.searchModel = this.createSearchModel((BrowserModelBase)model);
      super.initializeBase(document, model);
      this.initWidgets();
      this.settingsOwner = viewSettings;
      // True only while neither the file browser nor the Rekordbox view is shown. It drives the
      // visibility of the filter bar and of the source name.
      this.theme = this.fileBrowserFlag().or(this.rekordboxFlag()).not();
      this.sourceSelector = this.createSourceSelector(model);
      // Each flag follows the model's current location. A FileLocation makes the file-browser flag
      // true and a RekordboxLocation makes the Rekordbox flag true; any other location leaves both
      // false.
      this.bind(this.fileBrowserFlag(), new MappedValue(model.getCurrentLocation(), (Function<BrowserLocation, Boolean>) location -> location instanceof FileLocation));
      this.bind(this.rekordboxFlag(), new MappedValue(model.getCurrentLocation(), (Function<BrowserLocation, Boolean>) location -> location instanceof RekordboxLocation));
      this.searchArea = this.createSearchArea(model);
      // Selection changes in the search model reach setCurrentPath through onStateChanged and
      // onSelectionChanged.
      this.searchModel.getSelection().addListener(this.stateListener);
      FilterBar
              filter = this.getFilterBar();
      filter.getInputField().getTextStyle().setPadding(5);
      this.bind(filter.visibleProperty(), this.theme);
      Container wrappedFilter = Container.wrap(filter, 0);
      wrappedFilter.setBackground(this.getPalette().panelBackground());
      wrappedFilter.setDecoration(this.getLook().filterDecoration());
      SearchPanel
              searchPanel = this.createSearchPanel(this.searchModel, Insets.of(3, 0, 3, 3));
      searchPanel.setBackground(this.getPalette().panelBackground());
      BaseObject
              wrappedSearch = this.wrapPanel();
      Layout
              splitLayout = Layout.vertical(0, new BaseObject[]{searchPanel, wrappedSearch});

      // Minimum sizes of 80 for the search panel and 200 for the whole lower split keep both
      // usable when the splitter moves.
      searchPanel.setMinSize(new MinSize(80L));
      splitLayout.setMinSize(new MinSize(200L));

      SplitterWidget vSplitter = SplitterWidget.create(Orientation.VERTICAL);
      // The splitter sets the first pane's share and neither pane can collapse. The share is bound
      // to the splitProportion preference.
      vSplitter.setMode(SizeMode.SPLITTER_SETS_FIRST_PROPORTION);
      vSplitter.setDividerSize(4);
      vSplitter.setFirstCollapsible(false);
      vSplitter.setSecondCollapsible(false);
      vSplitter.setFirst(this.searchArea);
      vSplitter.setSecond((AudioFileBase)splitLayout);
      vSplitter.setKeepProportion(true);
      this.bind(vSplitter.proportionProperty(), this.getPrefs().splitProportion());
      
      this.browserView = FileBrowserView.create(document, viewSettings);
      this.browserView.addSelectionListener(this.selectionListener);
      Switcher switcher = Switcher.create();

      // Builds a library browser for the RekordboxLibrary the session currently holds. The
      // placeholder is the centred filler from createSpacer.
      switcher.setFactory(library -> RekordboxLibraryBrowser.create(document, (RekordboxLibrary)library));

      switcher.setPlaceholder((AudioFileBase)ImportTrackHolderE.wrap(this.createSpacer(), true, true));
      this.bind(switcher.itemProperty(), AppSession.get().rekordboxLibrary());
      // The order of the children fixes the indices BrowserModeSupplier returns: 0 is the search
      // view, 1 the file browser, 2 the Rekordbox browser.
      StackLayout stack = StackLayout.create();
      stack.add(vSplitter);
      stack.add(this.browserView);
      stack.add(switcher);
      // Example: a FileLocation sets the file-browser flag, the supplier yields 1, and the stack
      // shows browserView.
      BrowserModeSupplier modeSupplier
              = new BrowserModeSupplier(this, this.fileBrowserFlag(), this.rekordboxFlag());
      this.bind(stack.selectedIndexProperty(), modeSupplier);
      // From top to bottom: popup toggle, coloured bar, source selector, padded filter bar, then
      // the stack, all inside a scroll wrapper.
      Layout rootLayout = Layout.column();
      ColorBar
              topBar = ColorBar.create();
      topBar.setBackground(this.getPalette().headerBackground());
      rootLayout.add(Container.wrap(this.sourcePopupToggle, 7));
      rootLayout.add(topBar);
      rootLayout.add(this.sourceSelector);
      rootLayout.add(Container.withPadding(wrappedFilter, 7, 7, 0, 0));
      rootLayout.add(stack);
      this.setRootWidget(ScrollWrapper.of(rootLayout));
      this.setFocusTarget((AudioFileBase)this.getFilterBar().getInputField());
      // An empty saved state counts as nothing to restore. A failed decode is only logged, and the
      // panel still opens with the model's current state.
      if (viewSettings != null && viewSettings.getBrowserState().length > 0) {
         try {
            model.restoreState(AppSession.get().deserializeBrowserState(viewSettings.getBrowserState()), true);
         } catch (IOException | SerializationException e) {
            GuiWidgetsChecks.category.logError("Error assigning saved browser panel state to browser panel", e);
         }
      }

      // Runs after the restore above; with null settings both flags start false.
      this.setFileBrowserShown(viewSettings != null && viewSettings.isFileBrowserVisible());
      this.setRekordboxShown(viewSettings != null && viewSettings.isRekordboxVisible());
   }

   private BaseObject createSpacer() {
      // An expanding filler, 32 units each way and centred, used as the placeholder of the
      // Rekordbox switcher.
      Filler spacer = Filler.create();
      spacer.setExpand(true);
      Length resIndent = new Length(32L);
      spacer.setWidth(resIndent);
      spacer.setHeight(resIndent);
      spacer.setAlignment(Alignment.CENTER);
      return spacer;
   }

   protected BrowserPreferences getPrefs() {
      return (BrowserPreferences)super.getPreferences();
   }

   @Override
   public FileCacheType getFileCacheType() {
      // searchSourceView is null until createSearchBar has built the preview; checked runs assert
      // that it exists.
      assert GuiWidgetsChecks.checkMajor4(this.searchSourceView != null);
      return this.searchSourceView == null ? null : this.searchSourceView.getCacheType();
   }

   @Override
   protected PanelModel createToolbarModel() {
      return SideBrowserToolbar.create((BrowserModelBase)this.getBrowserModel());
   }

   @Override
   protected void fillSettingsMenu(SettingsMenu osc) {
      // Adds the two browser preferences ahead of the base menu entries.
      BrowserPreferences prefs = this.getPrefs();
      osc.add(prefs.primarySetting());
      osc.add(prefs.secondarySetting());
      super.fillSettingsMenu(osc);
   }

   private BaseObject wrapPanel() {
      return Margin.around(3, this.createSearchBar());
   }

   private BaseObject createSearchBar() {
      Container searchbar = Container.create();
      searchbar.setFillWidth(true);
      searchbar.setBackground(this.getPalette().searchBarBackground());
      // Also keeps the preview in searchSourceView, which getFileCacheType reads.
      this.searchSourceView = PreviewPanel.create(this.getBrowserModel(), this.previewState, this.getBrowserModel(), true, true, true);
      searchbar.setContent(this.searchSourceView);
      return searchbar;
   }

   @Override
   protected void onSourcePopupToggled(boolean settingsButtonState) {
      super.onSourcePopupToggled(settingsButtonState);
      // Does nothing while the panel is not attached; otherwise it shows or hides the popup to
      // match sourcePopupRequested.
      if (!this.isAttached()) {
      } else {
         if (this.sourcePopupRequested) {
            this.showPopup();
         } else {
            this.hidePopup();
         }

      }
   }

   private void showPopup() {
      // The popup is built on first show and reused afterwards. autoHide is off, and the
      // visibility listener turns the toggle off whenever the popup becomes hidden.
      if (this.popup == null) {
         this.popup = PopupWindow.create(this);
         this.popup.setWidth(FillLength.get());
         this.popup.setHeight(new Length(500L));
         this.popup.setAutoHide(false);
         this.sourceList.setBackground(this.getPalette().panelBackground());
         this.popup.setContent(Container.wrap(this.sourceList, 2));
         this.popup.addVisibilityListener(this.popupListener);
         this.popup.setBackground(this.getPalette().popupBackground());
      }

      // Anchors the popup below the panel at its start edge, offset by 5 and -3.
      PopupAnchor displayTarget = new PopupAnchor(this, AnchorPoint.BELOW, AnchorPoint.START, 5L, -3L);
      this.popup.show(displayTarget, false);
   }

   private void hidePopup() {
      // A no-op if the popup was never created or is already hidden.
      if (this.popup != null && this.popup.isShowing()) {
         this.popup.hide();
      }

   }

   @Override
   public void dispose() {
      super.dispose();
      this.browserView.removeSelectionListener(this.selectionListener);
      this.sourceList.dispose();
      // The popup listener exists only if the popup was ever created.
      if (this.popup != null) {
         this.popup.removeVisibilityListener(this.popupListener);
      }

   }

   protected BaseObject createSourceSelector(BrowserModel model) {
      Switcher sourceSelector = Switcher.create();
      sourceSelector.setFactory(expanded -> this.createSelectorRow(model, (Boolean)expanded));
      // The expanded row is used only when the panel is not compact and the multiple-sources flag
      // is true; otherwise the compact row is used. Example: a short panel always gets the compact
      // row.
      this.bind(sourceSelector.valueProperty(), this.compactFlag().not().and(this.multipleSourcesFlag()));
      return sourceSelector;
   }

   protected BaseObject createSelectorRow(BrowserModel model, boolean expanded) {
      IconButton prevSourceBtn = IconButton.create();
      prevSourceBtn.setIcon("stepper_arrow_left.svg");
      prevSourceBtn.setIconScale(1.5);
      prevSourceBtn.setStyleName("Hover Icon button");
      Length
              spacer = StandardSizes.BUTTON;
      Length insets = StandardSizes.BUTTON;
      prevSourceBtn.setWidth(insets);
      prevSourceBtn.setHeight(spacer);
      prevSourceBtn.setAction((Runnable)this::selectPreviousSource);
      IconButton nextSourceBtn = IconButton.create();
      nextSourceBtn.setIcon("stepper_arrow_right.svg");
      nextSourceBtn.setIconScale(1.5);
      nextSourceBtn.setStyleName("Hover Icon button");
      nextSourceBtn.setWidth(insets);
      nextSourceBtn.setHeight(spacer);
      nextSourceBtn.setAction((Runnable)this::selectNextSource);
      // The arrow buttons hide when there is no second source to step to.
      ValueBinding t = this.multipleSourcesFlag();
      this.bind(prevSourceBtn.visibleProperty(), t);
      this.bind(nextSourceBtn.visibleProperty(), t);
      IconButton switchButton = IconButton.create();
      switchButton.setWidth(ContentLength.get());
      this.bind((BindableProperty)switchButton.labelProperty(), (ValueBinding)this.sourceLabel(model));
      switchButton.setStyleName("Hover Icon button (brighter)");
      switchButton.setAlignment(Alignment.CENTER);
      // Activates the same toggle that onPopupStateChanged turns off when the popup closes.
      switchButton.setAction(() -> this.sourcePopupToggle.setActive(true));
      switchButton.setHeight(StandardSizes.BUTTON);
      switchButton.setTooltip(AppServices.getString("browser.select_search_source"));
      BaseObject sourceName = this.createSourceName(model);
      this.bind(sourceName.visibleProperty(), this.theme);
      // Expanded layout: a header with the switch button and source name, then a row with the
      // search-hit view and both arrows, with the source extras below.
      if (expanded) {
         Row headerRow = Row.create();
         headerRow.setStart((AudioFileBase)switchButton);
         headerRow.setEnd((AudioFileBase)sourceName);
         Row resultsRow = Row.create();
         BaseObject resultsList = this.createSearchHitsView(model);
         resultsList.setAlignment(Alignment.CENTER);
         resultsRow.setStart((AudioFileBase)Layout.vertical(3, new BaseObject[]{ImportTrackHolderE.wrap(resultsList, true, false)}));
         resultsRow.setCenter(prevSourceBtn);
         resultsRow.setEnd((AudioFileBase)nextSourceBtn);
         resultsRow.setHeight(spacer);
         Layout resultsContainer = Layout.vertical(0, new BaseObject[]{headerRow, resultsRow});
         Layout searchRow = Layout.vertical(0, new BaseObject[]{Container.withPadding(resultsContainer, 7, 7, 3, 3), this.createSourceExtras(model)});
         return searchRow;
      } else {
         // Compact layout: a single row with the switch button, the previous arrow, and the source
         // name beside the next arrow, with the extras below.
         Row headerRow = Row.create();
         headerRow.setStart((AudioFileBase)switchButton);
         headerRow.setCenter(prevSourceBtn);
         headerRow.setEnd((AudioFileBase)Layout.horizontal(0, new BaseObject[]{sourceName, nextSourceBtn}));
         headerRow.setHeight(spacer);
         return Layout.vertical(0, new BaseObject[]{Container.withPadding(headerRow, 7, 7, 3, 3), this.createSourceExtras(model)});
      }
   }

   protected BaseObject createSearchHitsView(BrowserModel model) {
      Switcher searchHitsRoot = Switcher.create();
      // Only a SearchLocation gets a chip; for any other location the factory returns null.
      searchHitsRoot.setFactory(item -> {
         if (item instanceof SearchLocation) {
            SearchLocation searchHit = (SearchLocation)item;
            return this.createResultItem(searchHit);
         } else {
            return null;
         }
      });
      this.bind(searchHitsRoot.valueProperty(), model.getCurrentLocation());
      searchHitsRoot.setAlignment(Alignment.CENTER);
      return searchHitsRoot;
   }

   private BaseObject createResultItem(SearchLocation hit) {
      LocationChip
              searchHit1 = LocationChip.create(hit, 140, false, false);
      // Clicking the chip calls onLocationClicked.
      searchHit1.setOnClick((Runnable)this::onLocationClicked);
      return Margin.around(1, Container.withPadding(searchHit1, 0, 0, 4, 8));
   }

   @Override
   public ShortcutContext getShortcutContext() {
      return SIDE_BROWSER_ID;
   }

   @Override
   protected void onShown() {
      super.onShown();
      // Records this panel as the active one in the view settings each time it is shown.
      if (this.settingsOwner != null) {
         this.settingsOwner.setActivePanel(this);
      }

   }

   @Override
   protected void onHidden() {
      // Clears the active panel only if it is still this one, so a panel shown in the meantime
      // stays recorded.
      if (this.settingsOwner != null && this.settingsOwner.getActivePanel() == this) {
         this.settingsOwner.setActivePanel((SideBrowserPanel)null);
      }

      super.onHidden();
   }

   /**
    * Counterpart to the restore in initialize: writes the serialized browser state, both
    * visibility flags and the file browser's own state. A null serialization leaves the previously
    * stored bytes in place.
    */
   public void saveState(BrowserViewSettings viewSettings) {
      assert GuiWidgetsChecks.checkMajor3(viewSettings != null);
      assert GuiWidgetsChecks.checkMajor3(this.isInitialized());
      byte[] viewState = AppSession.get().serializeBrowserState(this.getBrowserModel());
      assert GuiWidgetsChecks.checkMajor3(viewState != null);
      if (viewState != null) {
         viewSettings.setBrowserState(viewState);
      }

      viewSettings.setFileBrowserVisible(this.isFileBrowserShown());
      viewSettings.setRekordboxVisible(this.isRekordboxShown());
      this.browserView.saveState(viewSettings);
   }

   @Override
   public void setBounds(long x, long y, long width, long height) {
      super.setBounds(x, y, width, height);
      // Compact below scale(800) of height. Example: if scale(800) returns 800, a height of 700 is
      // compact and the source selector switches to the compact row.
      this.setCompact(height < this.scale(800L));
   }

   private void onStateChanged(ImportEvent nh) {
      FileEntry entry = (FileEntry)nh.getItem();
      this.onSelectionChanged(entry);
   }

   protected void onSelectionChanged(FileEntry params) {
      // An entry without a path leaves the current path unchanged.
      FilePath file = params.getPath() != null ? new FilePath(params.getPath()) : null;
      if (file != null) {
         this.setCurrentPath(file.toString());
      }

   }

   public void loadFile(File file) {
      // Switching to a FileLocation turns the file-browser flag on through its binding, so the
      // stack shows the file browser before the file is shown.
      this.getBrowserModel().setLocation(FileLocation.get());
      this.browserView.showFile(file);
   }

   public void setFile(File file) {
      // Only selects the file in the file browser; unlike loadFile, it leaves the location as it
      // is.
      this.browserView.selectFile(file);
   }

   @Override
   protected Preferences getPreferences() {
      return this.getPrefs();
   }

   private void onPopupStateChanged(ValueChange enabled) {
      // When the popup becomes hidden, the toggle is turned off so the button matches the popup.
      if (!(Boolean)enabled.getNewValue()) {
         this.sourcePopupToggle.setActive(false);
      }

   }
}
