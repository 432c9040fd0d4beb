/*
 * Shows rekordbox songs as browser list items and starts their import. create runs init and then
 * finishInit, and init wires up the renderer, activation handler and drag and drop. A rendered
 * song becomes a disabled item when it is not available for local playback. It becomes a
 * previewable item when a file cache was obtained on attach and its file is supported. Activating
 * an item submits a RekordboxSongDetailsTask, which opens the import panel.
 */
package unnamed;

import com.drarovan.base.io.FilePath;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.widget.theme.Theme;

public class RekordboxSongItem extends RekordboxResultsBrowserBase implements SongItemListener {

	protected RekordboxSongItem() {}

	private FileCacheType fileCache;
	Document document;
	
	public static RekordboxSongItem create(Document doc, BrowserListener listener) {
		RekordboxSongItem result = new RekordboxSongItem();
		result.init(doc, listener);
		result.finishInit();
		assert Check.isTrue(result.isInitialized());
		return result;
	}
	
	protected final void init(Document doc, BrowserListener listener) {
		super.setUp();
		initBase();
		this.document = doc;
		setListener(listener);
		
		// The renderer and the activation handler both cast to RekordboxSong, so the list must
		// hold only songs.
		setItemRenderer(item -> createItem((RekordboxSong) item));
		
		setListStyle(((Theme)getTheme()).getBrowserTheme().getListStyle());
		setActivationHandler(evt -> {
			importSong((RekordboxSong) ((ImportEvent) evt).getItem());
		});
		
		setDragSource(new RekordboxSongDragSource(this));
		setDropTarget(new RekordboxSongDropHandler(this));
	}

	private BaseObject createItem(RekordboxSong song) {
		
		AudioFileIcon icon = AudioFileIcon.load("browser/audio_file.svg");
		SongNameLabel nameLabel = SongNameLabel.create(song.getDisplayName());
		nameLabel.setTextColor((ValueProvider2) getColors().getTextColor());
		Layout layout = Layout.create(1, icon,	nameLabel);
		layout.setAlignment(0.5f);
		BaseObject titleItem = ItemFactory.create(layout, getItemStyle());
		
		// a "title item" is the item representing a song
		if (!song.isAvailableForLocalPlayback()) {
			titleItem.setEnabled(false);
			return titleItem;
		}
		
		FilePath audioFile = new FilePath(song.getFilePath());
		// fileCache is set only between onAttach and onDetach, so items rendered while detached
		// get no preview.
		if (this.fileCache != null && !audioFile.isDirectory() && ImportFileUtils.isSupportedFile(audioFile.getPath())) {
			titleItem = PreviewableResult.create(song, audioFile, titleItem, this.fileCache, this);
		}
		return titleItem;
	}

	@Override
	protected void onAttach(WidgetHost ref) {
		super.onAttach(ref);
		// Attaching twice without a detach in between fails this check.
		assert BrowserModule.check(this.fileCache == null);
		
		BrowserSelectable handler = (BrowserSelectable) getFeature(BrowserSelectable.class);
		if (handler != null) {
			this.fileCache = handler.getFileCache();
		}
	}
	
	@Override
	protected void onDetach() {
		this.fileCache = null;
		super.onDetach();
	}
	
	private void importSong(RekordboxSong song) {
		
		// Unavailable songs are ignored here, matching the disabled items built in createItem.
		if (!song.isAvailableForLocalPlayback()) {
			return;
		}
		
		// when ready right away, the import starts here; otherwise the callback starts it later
		if (Application.getInstance().runWhenReady(() -> {
			startImport(song);
		})) {
			startImport(song);
		}
	}

	private void startImport(RekordboxSong song) {
		// The application is passed as the task's reader context.
		new RekordboxSongDetailsTask(this, Application.getInstance(), song).submit();
	}
	
	final void cancelImport() {
		Application.getInstance().cancelPending();
	}
	
	@Override
	protected boolean isSelectable() { 
		return true; 
	}
	
	@Override
	protected boolean isEditable() { 
		return false; 
	}
}
