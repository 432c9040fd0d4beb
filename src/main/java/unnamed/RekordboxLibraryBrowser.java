/*
 * Builds the library browser panel: a search field, a row of filter-column toggles with the open
 * column's options below, and the song results above a preview player. Keyword edits and selection
 * changes in any column call scheduleRefresh, which queues one refreshQuery per pass; refreshQuery
 * builds a new SearchQuery and starts a SearchLoader if none runs. A finished loader restarts with
 * the newest query if the query changed, otherwise it hands its results to setCurrentNode, which
 * updates the open column's hit counts and replaces the results list. Instances come from create,
 * which runs initialize and then finishInitialization.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.io.FilePath;
import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxPlaylist;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.widget.theme.BrowserTheme;

public class RekordboxLibraryBrowser extends RekordboxLibraryBrowserBase implements BrowserPanel, LibraryBrowserContract {
	public static final PanelType PANEL_TYPE;
	RekordboxLibrary library;
	private RekordboxSearchSession session;
	private FilterColumn artistColumn;
	private FilterColumn albumColumn;
	private FilterColumn fileTypeColumn;
	private FilterColumn genreColumn;
	private FilterColumn playlistColumn;
	private FilterColumn[] columns;
	/**
	 * Holds the open FilterColumn, or null when none is open; the column switcher is bound to it
	 * and the query's filter kind is read from it.
	 */
	private final SimpleValue selectedColumn = new SimpleValue();
	private ContentHolder resultsHolder;
	/**
	 * Set while a refreshQuery call is queued, so further requests in the meantime queue nothing
	 * more.
	 */
	private boolean refreshScheduled;
	/**
	 * Last applied results; used to skip applying the same object twice and as the starting point
	 * of the next search.
	 */
	private RekordboxSearchResults currentResults;
	/**
	 * The newest query; a finished loader compares it by reference with the one it ran.
	 */
	SearchQuery query;
	/**
	 * The running search, or null when none runs; startLoader is only reached with this null, so
	 * at most one search runs at a time.
	 */
	BackgroundTask loader;
	private RekordboxSongItem resultsList;
	/**
	 * Previews the song under the results-list selection each time that selection changes.
	 */
	private final ValueListener selectionListener = event -> this.previewSelected(true);
	private final PreviewPlayer previewPlayer = PreviewPlayer.create();
	private PreviewPanel previewPanel;
	private final ValueListener keywordListener = event -> this.scheduleRefresh();
	private ListChangeAdapter columnSelectionListener;

	static {
		PANEL_TYPE = new PanelType("in_rekordbox_library_browser", BrowserShortcuts.IN_BROWSER);
	}

	public static RekordboxLibraryBrowser create(Document document, RekordboxLibrary library) {
		RekordboxLibraryBrowser browser = new RekordboxLibraryBrowser();
		browser.initialize(document, library);
		browser.finishInitialization();
		assert Check.isValid(browser.getValidationState());
		return browser;
	}


	/**
	 * Leaves every field unset; initialize has to run before the browser is used.
	 */
	protected RekordboxLibraryBrowser() {
	}

	protected final void initialize(Document document, RekordboxLibrary library) {
		super.bindDocument(document);
		this.initBase();
		this.library = library;
		// The session supplies each column's filter, the keyword value and the last open filter
		// kind.
		this.session = document.getRekordboxSearchSession();
		this.artistColumn = new FilterColumn("artist", "browser/creator.svg", null, this.session.getArtistFilter());
		this.albumColumn = new FilterColumn("album", "browser/music.svg", null, this.session.getAlbumFilter());
		this.fileTypeColumn = new FilterColumn("file_type", "browser/audio_file.svg", null, this.session.getFileTypeFilter());
		this.genreColumn = new FilterColumn("genre", "browser/packages.svg", null, this.session.getGenreFilter());
		this.playlistColumn = new FilterColumn("playlist", "browser/libraries.svg", item -> RekordboxLibraryBrowser.playlistIcon((RekordboxPlaylist) item), this.session.getPlaylistsFilter());
		// The array has to exist before findColumnForKind and createFilterPanel, which both walk
		// it; its order is the order of the toggle row.
		this.columns = new FilterColumn[]{this.artistColumn, this.albumColumn, this.fileTypeColumn, this.genreColumn, this.playlistColumn};
		// Reopens the column whose kind the session last stored, or none when it stored null.
		this.selectedColumn.setValue(this.findColumnForKind(this.session.getSelectedFilterKind()));
		// One listener serves all five columns: a selection change in any of them schedules a
		// refresh.
		this.columnSelectionListener = new SessionItemListener(this);
		for (FilterColumn column : this.columns) {
			column.getSelectedOptions().addListener(this.columnSelectionListener);
		}

		ListStyle listStyle = ((BrowserTheme) this.getTheme()).getBrowserStyles().getListStyle();
		Layout layout = Layout.column(2);
		TextField keywordField = TextField.create(this.session.getKeywordValue());
		keywordField.setStyle((TextFieldStyle) this.getTheme().getTextFieldStyles().getSearchStyle());
		keywordField.getInsets().setLeft(5);
		Container searchBox = Container.wrap(keywordField, 0);
		searchBox.setBackgroundColor(this.getColors().getPanelBackground());
		searchBox.setBorder(this.getStyle().getSearchFieldBorder());
		layout.add(Container.withPadding(searchBox, 7, 7, 0, 0));
		BaseObject filterPanel = this.createFilterPanel();
		// Has to exist before refreshQuery, because a finished search puts its results list into
		// it.
		this.resultsHolder = ContentHolder.create();
		this.resultsHolder.setExpand(true);
		// Starts the first search at once instead of waiting for a keyword or selection change.
		this.refreshQuery();
		this.addKeywordListener(this.session);
		ScrollView resultsView = this.wrapWithPadding(this.resultsHolder, listStyle);
		this.previewPanel = PreviewPanel.create(this.previewPlayer, document, null, true, true, false);
		Splitter splitter = Splitter.create(Orientation.VERTICAL);
		splitter.setMode(SizeMode.SPLITTER_SETS_FIRST_PROPORTION);
		splitter.setDividerWidth(4);
		splitter.setFirstCollapsible(false);
		splitter.setSecondCollapsible(false);
		splitter.setFirst(filterPanel);
		splitter.setSecond((AudioFileBase) Layout.columnOf(1, new BaseObject[]{resultsView, this.previewPanel}));
		splitter.setResizable(true);
		// The first pane, the filter panel, starts at 0.35 of the splitter and the results with
		// the preview get the rest.
		splitter.setProportion(0.35D);
		layout.add(splitter);
		this.setBody(layout);
	}

	private void addKeywordListener(RekordboxSearchSession session) {
		session.getKeywordValue().addListener(this.keywordListener);
	}

	private void removeKeywordListener(RekordboxSearchSession session) {
		session.getKeywordValue().removeListener(this.keywordListener);
	}

	@Override()
	public void dispose() {
		// Removes the listeners added in initialize so the session and filters stop calling into
		// this browser.
		this.removeKeywordListener(this.session);
		// Detaches the selection listener from the current results list and empties the results
		// holder.
		this.setSelectedResults((RekordboxSongItem) null);
		for (FilterColumn column : this.columns) {
			column.getSelectedOptions().removeListener(this.columnSelectionListener);
			column.detachListener();
		}

		super.dispose();
	}

	private BaseObject createFilterPanel() {
		Layout layout = Layout.column(4);
		ToggleRow toggleRow = ToggleRow.create();
		for (FilterColumn column : this.columns) {
			ValueHolder2 optionsView = column.getOptionsView();
			// Each toggle's selected state and colour follow whether this column is the open one;
			// the colour also depends on whether the filter can be cleared.
			IsSelectedBinding isSelected = new IsSelectedBinding(this.selectedColumn, column);
			ValueHolder2 anyView = column.createAnyView();
			ValueBinding canBeCleared = column.canBeCleared();
			ThemeColors colors = this.getColors();
			// Clicking the toggle opens or closes the column; its clear action empties the
			// column's selection through the shared selection model, which in turn schedules a
			// refresh.
			BrowserColumnToggle toggle = BrowserColumnToggle.create(optionsView, anyView, canBeCleared, isSelected.select(column.canBeCleared().select(colors.getActiveColor(), colors.getInactiveColor()), colors.getPanelBackground())
					, () -> this.toggleColumn(column), () -> column.getSelectionModel().clearSelection());
			this.bind(toggle.selectedProperty(), isSelected);
			toggle.setAnimationDuration(new Duration(80L));
			toggleRow.add(toggle);
		}

		layout.add(Container.withPadding(toggleRow, 7, 7, 0, 0));
		SwitchingView columnView = SwitchingView.create();
		// The switcher builds the option list for whichever column selectedColumn holds.
		columnView.setViewFactory(item -> this.buildColumnView((FilterColumn) item));
		this.bind(columnView.currentItemProperty(), this.selectedColumn);
		layout.add(columnView);
		return layout;
	}

	// Applies finished search results: hit counts of the open column and the list of songs.
	private void setCurrentNode(RekordboxSearchResults results) {
		// The results have to belong to the current query; onFinished only calls here when the
		// loader's query is still the browser's query.
		assert GuiWidgetsChecks.checkMajor6(this.query.equals(results.getFilter()));
		// The same results object again leaves nothing to update.
		if ((this.currentResults == results))
		return;

		this.currentResults = results;
		// Only the open column gets per-option counts; the other columns keep the counts they had.
		FilterColumn selected = (FilterColumn) this.selectedColumn.getValue();
		if ((selected == this.artistColumn)) {
			this.artistColumn.setHitCounts(results.getArtistCounts());
		} else if ((selected == this.albumColumn)) {
			this.albumColumn.setHitCounts(results.getAlbumCounts());
		} else if ((selected == this.fileTypeColumn)) {
			this.fileTypeColumn.setHitCounts(results.getFileTypeCounts());
		} else if ((selected == this.genreColumn)) {
			this.genreColumn.setHitCounts(results.getGenreCounts());
		} else if ((selected == this.playlistColumn)) {
			this.playlistColumn.setHitCounts(results.getPlaylistCounts());
		}

		// The wildcard row counts every matching song, e.g. 42 songs in the results give the "any"
		// row a count of 42.
		if ((selected != null))
			selected.setWildcardHitCount(results.getSongs().size());

		// A new results list is built from the results model each time and replaces the old one.
		this.setSelectedResults(RekordboxSongItem.create((com.drarovan.flt.document.core.master.Document) this.getDocument(), results.getModel()));
	}

	private void setSelectedResults(RekordboxSongItem results) {
		// The old list's selection listener comes off first, so a list no longer shown cannot
		// start previews.
		if ((this.resultsList != null))
			this.resultsList.getSelection().selectedItemValue().removeListener(this.selectionListener);

		this.resultsList = results;
		if ((this.resultsList != null)) {
			this.resultsList.getSelection().selectedItemValue().addListener(this.selectionListener);
			this.resultsList.setActive(true);
		}

		this.resultsHolder.setContent(results);
	}

	private BaseObject buildColumnView(FilterColumn column) {
		ListStyle listStyle = ((BrowserTheme) this.getTheme()).getBrowserStyles().getListStyle();
		PrefixedList options = new PrefixedList();
		// The wildcard option goes before the filtered options, so the "any" row is the first row
		// of the list.
		options.setFirstItem(column.getWildcardOption());
		options.setSource(column.getFilteredOptions());
		ListView listView = ListView.create();
		listView.setModel(options);
		listView.setItemFactory(item -> this.buildOptionItem(column, item));
		listView.setStyle((ListViewStyle) listStyle);
		// Sharing the column's selection model makes clicks in this list edit the filter's
		// selected options directly.
		listView.setSelectionModel(column.getSelectionModel());
		ScrollView scrollView = this.wrapWithPadding(listView, listStyle);
		scrollView.setResizeDuration(new Duration(80L));
		return scrollView;
	}

	private ScrollView wrapWithPadding(BaseObject content, ListStyle listStyle) {
		Container padded = Container.withPadding(content, 2, 9, 2, 2);
		padded.setFillWidth(true);
		padded.setFillHeight(true);
		padded.setBackgroundColor(listStyle.getBackgroundColor());
		ScrollView scrollView = ScrollView.create(padded);
		scrollView.getViewport().setBackgroundColor(listStyle.getBackgroundColor());
		scrollView.getScrollBar().setTrackColor(listStyle.getBackgroundColor());
		scrollView.getViewport().setPadding(0);
		scrollView.getScrollBar().setShowButtons(false);
		scrollView.setHorizontalScrolling(false);
		scrollView.setAutoHideScrollBar(true);
		return scrollView;
	}

	private BaseObject buildOptionItem(FilterColumn column, Object item) {
		RekordboxSearchSession.Filter.Option option = (RekordboxSearchSession.Filter.Option) item;
		String label;
		String icon;
		// The wildcard option is recognised by reference, not by its item.
		if ((option == column.getWildcardOption())) {
			label = column.getAnyLabel();
			icon = "browser/any.svg";
		} else {
			label = RekordboxLibraryBrowser.displayName(option.getItem());
			// For the playlist column this picks a folder or a playlist icon through playlistIcon.
			icon = column.labelFor(option.getItem());
		}

		AudioFileIcon iconView = AudioFileIcon.create(icon);
		SongNameLabel nameLabel = SongNameLabel.create(label);
		nameLabel.setColor((ColorValue) this.getColors().getTextColor());
		CountLabel countLabel = CountLabel.create();
		// The binding keeps the count in step with setHitCounts, so rows update when results
		// arrive without being rebuilt.
		this.bind(countLabel.countProperty(), option.getHitCountValue());
		Layout row = Layout.rowOf(1, new BaseObject[]{iconView, nameLabel, countLabel});
		row.setAlignment(0.5F);
		return ItemFactory.wrap(row, this.getItemContext());
	}

	/**
	 * Example: the String "Techno" returns itself, a playlist returns its name, null returns an
	 * empty string and any other item its toString.
	 */
	public static String displayName(Object item) {
		if ((item instanceof String))
		return (String) item;
		if ((item instanceof RekordboxPlaylist))
		return ((RekordboxPlaylist) item).getName();
		return ((item != null) ? item.toString() : "");
	}

	// Coalesces refresh requests into one deferred query update.
	final void scheduleRefresh() {
		if (this.refreshScheduled)
		return;
		// Example: three selection changes in one pass queue a single refreshQuery, which then
		// reads all three selections.
		this.refreshScheduled = true;
		this.runLater(() -> this.refreshQuery());
	}

	private void refreshQuery() {
		// Cleared first, so changes arriving after this point queue a fresh refresh.
		this.refreshScheduled = false;
		// A new SearchQuery object each time; loaders compare by reference, so even an unchanged
		// query makes a running loader search again.
		this.query = new SearchQuery(this.artistColumn.getEffectiveSelectedOptions(), this.albumColumn.getEffectiveSelectedOptions(), this.fileTypeColumn.getEffectiveSelectedOptions(), this.genreColumn.getEffectiveSelectedOptions(), this.playlistColumn.getEffectiveSelectedOptions(), this.session.getKeyword(), this.getSelectedFilterKind());
		// When a loader is already running, its onFinished picks up this query.
		if ((this.loader == null))
			this.startLoader();

	}

	private RekordboxSearchSession.FilterKind getSelectedFilterKind() {
		FilterColumn selected = (FilterColumn) this.selectedColumn.getValue();
		return ((selected != null) ? selected.getKind() : null);
	}

	private FilterColumn findColumnForKind(RekordboxSearchSession.FilterKind kind) {
		// null means no column is open.
		if ((kind == null))
		return null;
		for (FilterColumn column : this.columns) {
			if ((column.getKind() == kind))
		return column;
		}

		// A kind with no matching column fails the assertion when assertions are on, and otherwise
		// counts as no open column.
		assert GuiWidgetsChecks.failMajor3("Missing case handler");
		return null;
	}

	final void startLoader() {
		Application application = Application.getInstance();
		SearchQuery query = this.query;
		// The loader builds from these previous results when there are any, and from the whole
		// library otherwise.
		RekordboxSearchResults results = this.currentResults;
		this.loader = new SearchLoader(this, application, results, query);
		this.loader.submit();
	}

	private void toggleColumn(FilterColumn column) {
		// Clicking the open column closes it, clicking another opens that one: with album open,
		// clicking album gives null and clicking genre gives genre.
		FilterColumn selected = ((this.selectedColumn.getValue() != column) ? column : null);
		this.selectedColumn.setValue(selected);
		// Stored in the session, which initialize reads to reopen the same column.
		this.session.setSelectedFilterKind((selected != null) ? selected.getKind() : null);
		// The query carries the open filter kind, so it has to be rebuilt.
		this.scheduleRefresh();
	}

	@Override()
	public PanelType getPanelType() {
		return RekordboxLibraryBrowser.PANEL_TYPE;
	}

	@Override()
	protected boolean isRoot() {
		return true;
	}

	@Override()
	protected boolean isAutoSized() {
		return false;
	}

	private void previewSelected(boolean selectionChanged) {
		// Only a song selection starts playback; any other selection, or none, leaves the player
		// as it is.
		if (this.resultsList.getSelection().getSelectedItem() instanceof RekordboxSong song) {
			this.previewPlayer.load(new FilePath(song.getFilePath()));
		}

	}

	@Override()
	public FileCacheType getAudioPreview() {
		// null until initialize has created the preview panel.
		return ((this.previewPanel != null) ? this.previewPanel.getPreview() : null);
	}

	/**
	 * Runs a query in the background over the library and hands its results to the browser. A query
	 * that changed meanwhile is run next; the last one's results are shown.
	 */
	static final class SearchLoader extends BackgroundTask {
		private final RekordboxLibraryBrowser browser;
		/**
		 * Results of the last applied search, or null on the first search.
		 */
		private final RekordboxSearchResults previous;
		private final SearchQuery query;
		private RekordboxSearchResults results;

		SearchLoader(RekordboxLibraryBrowser browser, Application application, RekordboxSearchResults previous, SearchQuery query) {
			super(application);
			this.browser = browser;
			this.previous = previous;
			this.query = query;
		}

		@Override
		protected void describe(LocalizationVisitor visitor) {
			visitor.visitLocalizationKey(BrowserModule.BUNDLE, "rekordbox_library_search");
		}

		@Override
		public void run() {
			this.results = this.previous != null ? new RekordboxSearchResults(this.previous, this.query)
					: new RekordboxSearchResults(this.browser.library, this.query);
		}

		@Override
		protected void onFinished() {
			// Cleared first, so startLoader here or from a later refreshQuery can start the next
			// search.
			this.browser.loader = null;
			// Reference comparison: any refreshQuery since this loader started counts as a change,
			// and these results are dropped in favour of the newer query.
			if (this.browser.query != this.query) {
				this.browser.startLoader();
			} else if (this.results != null) {
				this.browser.setCurrentNode(this.results);
			}
		}
	}

	private static String playlistIcon(RekordboxPlaylist playlist) {
		// Folders and plain playlists get different icons in the playlist column.
		return ((playlist.isFolder()) ? "browser/category.svg" : "browser/libraries.svg");
	}
}
