/*
 * Turns rekordbox songs dropped on the browser into files and hands them to the shared file
 * import; any other dropped object is skipped.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxSong;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

class RekordboxSongDropHandler implements DropTargetListener {

	RekordboxSongDropHandler(RekordboxSongItem owner) {
		// Only checks that an owner was given; the owner is not kept.
		Objects.requireNonNull(owner);
	}
	
	@Override
	public boolean acceptsDrop(List objects) {
		return true;
	}
	
	@Override
	public void onDrop(List objects, DropLocation target) {
		// The LinkedHashSet keeps drop order and removes repeated paths, so a song dropped twice
		// imports once; a drop with no songs passes an empty set.
		LinkedHashSet<File> files = new LinkedHashSet<>();
		for (Object dropped : objects) {
			if (dropped instanceof RekordboxSong	) {
				RekordboxSong song = (RekordboxSong) dropped;
				files.add(new File(song.getFilePath()));
			}
		}
		ImportFileUtils.importFiles(files, target);
	}
}
