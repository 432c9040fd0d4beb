package com.drarovan.flt.app;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.document.core.master.Document;

import unnamed.AxisScrollHandler;
import unnamed.BaseObject;
import unnamed.Container;
import unnamed.OpenProject;
import unnamed.ScrollableView;
import unnamed.SizeMode;
import unnamed.SplitterWidget;
import unnamed.UiWindow;
import unnamed.Window;

/**
 * The window of an open project: a splitter whose first pane is the side browser's place and whose
 * second is the arranger, a view of the project's tracks scrolled with the wheel.
 */
final class ProjectWindow extends Window {
	/** The height of a track's row in the arranger, in pixels. */
	private static final int TRACK_HEIGHT = 60;
	/** The arranger's length in pixels along the time axis. */
	private static final int ARRANGEMENT_LENGTH = 4000;

	private final StudioApp app;
	private OpenProject project;
	/** The pane the side browser is shown in. */
	private final Container browserPlace = Container.create();

	private ProjectWindow(StudioApp app) {
		super(app);
		this.app = app;
	}

	/**
	 * Shows the project in the window given, when it is a project window, or else in a new window,
	 * which then becomes the focused one.
	 */
	static ProjectWindow open(StudioApp app, OpenProject project, UiWindow window) {
		ProjectWindow shownIn = window instanceof ProjectWindow projectWindow ? projectWindow : new ProjectWindow(app);
		shownIn.show(project);
		shownIn.setVisible(true);
		return shownIn;
	}

	/** The window showing the project, or null. */
	static ProjectWindow of(StudioApp app, OpenProject project) {
		for (UiWindow window : app.windows())
			if (window instanceof ProjectWindow projectWindow && projectWindow.project == project)
			    return projectWindow;
		return null;
	}

	OpenProject project() {
		return project;
	}

	/** The pane the side browser is shown in; it is empty until a browser is put in it. */
	Container browserPlace() {
		return browserPlace;
	}

	private void show(OpenProject project) {
		this.project = project;
		Document document = project.document();
		setTitle(document.name());
		int tracks = document.arrangement().items().size();
		ScrollableView arranger = new ScrollableView(0, 0, 1.0, ARRANGEMENT_LENGTH, tracks * TRACK_HEIGHT, false, false, 1.0, 1.0);
		arranger.addListener(new AxisScrollHandler(arranger, Orientation.VERTICAL));
		arranger.addListener(new AxisScrollHandler(arranger, Orientation.HORIZONTAL));
		SplitterWidget splitter = SplitterWidget.create(Orientation.HORIZONTAL);
		splitter.setMode(SizeMode.SPLITTER_SETS_FIRST_PROPORTION);
		splitter.attachFirst(browserPlace);
		splitter.attachSecond(arranger);
		splitter.setPosition(0.25);
		setContent(splitter);
		addPanel("browser", browserPlace);
		addPanel("arranger", arranger);
		setSelection(document.selectionItems());
	}
}
