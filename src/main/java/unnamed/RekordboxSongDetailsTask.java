/*
 * Fetches a rekordbox song's details from the application's SDK client, then opens an import panel
 * for them, or shows an import error when no details came back. run fills the details field and
 * onFinished reads it.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.base.rekordbox.library.RekordboxSongDetails;
import com.drarovan.flt.app.Application;

import java.util.Objects;

class RekordboxSongDetailsTask extends BackgroundTask {

	 final RekordboxSong song; /* the song to import */
	 final RekordboxSongItem owner;
	
	 RekordboxSongDetailsTask(RekordboxSongItem owner, ReaderContext ctx, RekordboxSong song) {
		super(ctx);
		this.song = song;
		this.owner = Objects.requireNonNull(owner);
	}
	 
	/**
	 * Stays null when no SDK client exists or getSongDetails returns null; both cases take the
	 * error path in onFinished.
	 */
	private RekordboxSongDetails details;

	@Override
	protected void describe(LocalizationVisitor localizer) {
		localizer.visitLocalizationKey(BrowserModule.BUNDLE, "rekordbox_library_import_preparation");
	}

	@Override
	public void run() {
		RekordboxSDK client = Application.getInstance().getRekordboxSDK();
		if (client == null) {
			return;
		}
		this.details = client.getSongDetails(this.song);
	}
	
	@Override
	protected void onFinished() {
		super.onFinished();
		// A disposed owner is replaced by null, so the error or the panel is shown without it,
		// while owner.document is still passed to the panel.
		RekordboxSongItem listenerOwner = owner.isDisposed() ? null : owner;
		if (details == null) {
			ImportNotifier.showError(listenerOwner, "rekordbox_import_failed");
			return;
		}
		RekordboxImportPanel panel = RekordboxImportPanel.create(owner.document, song, details);
		panel.setHorizontalPosition(DialogPosition.automatic());
		panel.setVerticalPosition(DialogPosition.automatic());
		panel.show(listenerOwner);
	}
}
