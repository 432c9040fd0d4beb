/*
 * Shows one open project in a window: open picks or makes the ProjectWindow, and show builds the
 * splitters around the arranger, timeline, inspector and side-browser pane. show also registers
 * RowsAfterUndo with the document's tree so that an undo or a redo can rebuild the arranger's
 * rows. showTracks fills trackOfRow, which TrackSelectionGesture reads to map a press's y position
 * to a track, and which RowsAfterUndo reads to tell whether the rows are stale. The save action
 * reaches the window through ProjectSplitterWidget, which keeps at most one save dialog open.
 * dispose undoes what show and openSavePanel set up.
 */
package com.drarovan.flt.app;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document_view_settings.BrowserViewSettings;
import com.drarovan.ramona.core.DocumentListener;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.NamedObject;
import com.drarovan.ramona.core.SourceBinding;
import com.drarovan.windowing_system.LayoutDirection;

import unnamed.AbstractSelectionGesture;
import unnamed.AxisScrollHandler;
import unnamed.BrowserModelBase;
import unnamed.BaseObject;
import unnamed.Container;
import unnamed.FloatMainApp;
import unnamed.GestureHost;
import unnamed.InspectorPanel;
import unnamed.Layout;
import unnamed.ListSelectionModel;
import unnamed.OpenProject;
import unnamed.SideBrowserPanel;
import unnamed.SaveShortcutPanel;
import unnamed.ScrollableView;
import unnamed.SelectionItem;
import unnamed.ShortcutAction;
import unnamed.ShortcutHandler;
import unnamed.ShortcutScope;
import unnamed.SimpleValue;
import unnamed.SizeMode;
import unnamed.SplitterWidget;
import unnamed.StandardDialog;
import unnamed.TimelineView;
import unnamed.TrackWrapper;
import unnamed.UiWindow;
import unnamed.Window;

/**
 * The window of an open project: a splitter whose first pane is the side browser's place and whose
 * second holds the timeline above the arranger, a view of the project's tracks that the wheel
 * scrolls up and down, and the inspector beside them.
 */
final class ProjectWindow extends Window {
	/** The actions a project window runs. */
	static final ShortcutScope PROJECT = new ShortcutScope("project");
	/** Opens the save panel of the window's project. */
	static final ShortcutAction SAVE = new ShortcutAction("save", PROJECT, false);

	/** The height of a track's row in the arranger, in pixels. */
	private static final int TRACK_HEIGHT = 60;
	/** The timeline's height above the arranger, and the inspector's width beside them, in pixels. */
	private static final int TIMELINE_HEIGHT = 30;
	private static final int INSPECTOR_WIDTH = 200;

	/**
	 * Null until show sets it, and never reset; open reuses a project window only while this is
	 * null, and of matches windows on it by identity.
	 */
	private OpenProject project;
	/** The pane the side browser is shown in. */
	private final Container browserPlace = Container.create();
	/** The arranger's rows and the track each shows. */
	private final Map<BaseObject, SelectionItem> trackOfRow = new LinkedHashMap<>();
	/** The window of the save panel, while it is open. */
	private Window saveWindow;
	/** Shows the rows anew after an undo or a redo, while the window shows its project. */
	private RowsAfterUndo rowsAfterUndo;

	/**
	 * Private: windows are made only by open, which calls show before making them visible.
	 */
	private ProjectWindow(StudioApp app) {
		super(app);
	}

	/**
	 * Shows the project in the window given, when it is a project window that shows no project yet,
	 * or else in a new window, which then becomes the focused one: each project has its own window.
	 */
	static ProjectWindow open(StudioApp app, OpenProject project, UiWindow window) {
		// A project window with no project is reused. A null window, another kind of window, or a
		// project window already showing a project gets a new window instead. openProject always
		// passes null, so it always gets a new window.
		ProjectWindow shownIn = window instanceof ProjectWindow projectWindow && projectWindow.project == null ? projectWindow
				: new ProjectWindow(app);
		shownIn.show(project);
		shownIn.setVisible(true);
		return shownIn;
	}

	/** The window showing the project, or null. */
	static ProjectWindow of(StudioApp app, OpenProject project) {
		// Checks every window of the application in order and answers the first whose project is
		// this very object, not merely an equal one.
		for (UiWindow window : app.windows())
			if (window instanceof ProjectWindow projectWindow && projectWindow.project == project)
				return projectWindow;
		return null;
	}

	/** The save panel's window goes with the project's. */
	@Override
	public void dispose() {
		// The listener is removed before the window goes, so the document's tree stops calling
		// into this window's arranger; rowsAfterUndo is set only by show, which also sets project.
		if (saveWindow != null)
			saveWindow.dispose();
		if (rowsAfterUndo != null)
			project.document().getRegisteredTree().removeListener(rowsAfterUndo);
		super.dispose();
	}

	/** The pane the side browser is shown in; it is empty until a browser is put in it. */
	Container browserPlace() {
		return browserPlace;
	}

	/** Opens the project's save panel in a dialog window of its own. */
	private void openSavePanel() {
		// Only one save window at a time: an earlier one is disposed and replaced, and saveWindow
		// always names the latest, so dispose can close it.
		if (saveWindow != null)
			saveWindow.dispose();
		Window dialogWindow = Window.create();
		saveWindow = dialogWindow;
		dialogWindow.setTitle("Save " + project.document().name());
		dialogWindow.setContent(new SaveDialog(SaveShortcutPanel.create(project.document())));
		dialogWindow.setVisible(true);
	}

	/** The window's content: the splitter, which runs the project's actions. */
	private final class ProjectSplitterWidget extends SplitterWidget implements ShortcutHandler {
		ProjectSplitterWidget() {
			initialize(true);
			refresh();
		}

		@Override
		public boolean handles(ShortcutScope scope) {
			// Only the project scope reaches this widget; other scopes are left to the handlers
			// around it.
			return scope == PROJECT;
		}

		@Override
		public void perform(ShortcutAction action) {
			// Every project action is logged with the window's title, but only SAVE does anything
			// here.
			FloatMainApp.category.info("Action " + action.id() + " in " + title());
			if (action == SAVE)
				openSavePanel();
		}
	}

	/** A dialog showing a panel above its buttons. */
	static final class SaveDialog extends StandardDialog {
		SaveDialog(BaseObject panel) {
			initialize();
			init();
			// The given panel goes above the dialog's own content panel, both stacked vertically
			// with no gap, in the dialog's button bar.
			setButtonBarContent(Layout.vertical(0, panel, getContentPanel()));
		}
	}

	/** The arranger's selection gesture, one a press: a click on a track's row selects the track in the project. */
	private final class TrackSelectionGesture extends AbstractSelectionGesture {
		private final ScrollableView arranger;

		TrackSelectionGesture(ScrollableView arranger) {
			// The selection model works on the document's selection items, so a press here changes
			// the same selection the inspector is given.
			super(new ListSelectionModel(project.document().selectionItems(), new SimpleValue()), true);
			this.arranger = arranger;
		}

		/** The track whose row is at the point of the arranger. */
		@Override
		protected Object findValue(double x, double y) {
			// Each row's top is found by adding the y offsets of the row and its owners up to the
			// arranger. For example, a row at y 60 inside a layout at y 0 has top 60, so with rows
			// 60 high a press at y 90 finds it and one at y 120 falls to the next row. A press
			// below the last row answers null.
			for (Map.Entry<BaseObject, SelectionItem> row : trackOfRow.entrySet()) {
				int top = 0;
				for (BaseObject widget = row.getKey(); widget != arranger; widget = widget.getOwner())
					top += widget.getY();
				if (y >= top && y < top + row.getKey().getHeight())
					return row.getValue();
			}
			return null;
		}

		@Override
		protected BaseObject getTarget() {
			return arranger;
		}

		@Override
		protected GestureHost getHost() {
			// The host hands out LayoutDirection::current, so the direction is read when the
			// gesture asks for it, not when the gesture is made.
			return () -> LayoutDirection::current;
		}
	}

	/** The arranger's rows: one a track, each with its wrapper (delegate and editor presenter); removing a track, or an undo or a redo that changes the tracks, shows them anew. */
	private void showTracks(ScrollableView arranger) {
		Document document = project.document();
		List<BaseObject> rows = new ArrayList<>();
		// Cleared first because every row is made anew; trackOfRow then holds exactly the rows of
		// the new layout, in track order, since the map keeps insertion order.
		trackOfRow.clear();
		for (SelectionItem track : document.arrangement().items()) {
			// Each row gets a callback that rebuilds all the rows in this arranger, which is how a
			// row's own removal is shown.
			rows.add(new TrackRow(new TrackWrapper(new TrackEditorModel(document, track)), track.name(),
					() -> showTracks(arranger)));
			trackOfRow.put(rows.getLast(), track);
		}
		arranger.setContent(Layout.vertical(0, rows.toArray(BaseObject[]::new)));
		// Setting the arranger's own bounds again gives the new content a layout; this is skipped
		// while the arranger has not been laid out yet.
		if (arranger.isLaidOut())
			arranger.setBounds(arranger.getX(), arranger.getY(), arranger.getWidth(), arranger.getHeight());
	}

	/**
	 * Told of the project's transactions: when an undo or a redo (agent-debug's, or a row's) ends,
	 * the rows are shown anew if the tracks they show are no longer the project's, in its order.
	 */
	private final class RowsAfterUndo implements DocumentListener {
		private final ScrollableView arranger;

		RowsAfterUndo(ScrollableView arranger) {
			this.arranger = arranger;
		}

		@Override
		public void onTransactionEnd(DocumentTree tree) {
			Document document = project.document();
			// Three things must hold: the outermost transaction has ended (depth 0, so nested ones
			// are ignored), the undo manager is restoring, and the tracks differ. List.copyOf of
			// the map's values gives the rows' tracks in row order. A reorder of the same tracks
			// therefore rebuilds the rows, while an undo that leaves the tracks alone keeps them.
			if (tree.getTransactionDepth() == 0 && document.undoManager().isRestoring()
					&& !List.copyOf(trackOfRow.values()).equals(document.arrangement().items()))
				showTracks(arranger);
		}

		@Override
		public void onTransactionBegin(DocumentTree tree) {
		}

		@Override
		public void onChildAdded(DocumentTree tree, NamedObject child) {
		}

		@Override
		public void onChildRemoved(DocumentTree tree, NamedObject child) {
		}

		@Override
		public void onBindingChanged(SourceBinding binding, NamedObject beforeTarget, NamedObject target) {
		}
	}

	private void show(OpenProject project) {
		this.project = project;
		Document document = project.document();
		setTitle(document.name());
		int tracks = document.arrangement().items().size();
		// The scrolled content is as tall as the tracks open now: 5 tracks make 5 × 60 = 300
		// pixels.
		ScrollableView arranger = new ScrollableView(0, 0, 1.0, 0, tracks * TRACK_HEIGHT, false, false, 1.0, 1.0);
		// The wheel scrolls this view only vertically.
		arranger.addListener(new AxisScrollHandler(arranger, Orientation.VERTICAL));
		// The factory makes a fresh gesture each time it is asked, each bound to this arranger.
		arranger.setGestureFactory(() -> new TrackSelectionGesture(arranger));
		// The rows are built before the listener is registered, so trackOfRow is filled before the
		// listener's first comparison.
		showTracks(arranger);
		rowsAfterUndo = new RowsAfterUndo(arranger);
		document.getRegisteredTree().addListener(rowsAfterUndo);
		// The timeline gets the arrangement's length and the grid of the editor's arranger
		// selection, both read once here.
		TimelineView timeline = new TimelineView(document.arrangement().lengthOf(document),
				document.getEditor().getArrangerSelection().getGrid());
		InspectorPanel inspector = new InspectorPanel(document, document.selectionItems());
		SplitterWidget arrangerPane = SplitterWidget.createWithPanes(Orientation.VERTICAL, timeline, arranger);
		// The timeline gets 30 pixels at the top and the arranger the rest.
		arrangerPane.setPosition(TIMELINE_HEIGHT);
		SplitterWidget editorPane = SplitterWidget.createWithPanes(Orientation.HORIZONTAL, arrangerPane, inspector);
		// In this mode the position is the second pane's size, so the inspector keeps 200 pixels
		// on the right.
		editorPane.setMode(SizeMode.SPLITTER_SETS_SECOND_SIZE);
		editorPane.setPosition(INSPECTOR_WIDTH);
		ProjectSplitterWidget splitter = new ProjectSplitterWidget();
		// Here the position is a proportion given to the first pane: the browser pane gets a
		// quarter, for example 250 of 1000 pixels.
		splitter.setMode(SizeMode.SPLITTER_SETS_FIRST_PROPORTION);
		splitter.attachFirst(browserPlace);
		splitter.attachSecond(editorPane);
		splitter.setPosition(0.25);
		// The browser pane is filled only here; until then it is empty.
		browserPlace.setContent(SideBrowserPanel.create(document, new BrowserModelBase(), new BrowserViewSettings()));
		setContent(splitter);
		// The panels are registered under these names, and setSelection then gives the window the
		// document's selection items.
		addPanel("browser", browserPlace);
		addPanel("arranger", arranger);
		addPanel("timeline", timeline);
		addPanel("inspector", inspector);
		setSelection(document.selectionItems());
	}
}
