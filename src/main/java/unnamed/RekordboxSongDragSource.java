/*
 * Builds what a drag from a song list carries: a new list that holds the list's selected
 * RekordboxSong, or nothing.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxSong;

import java.util.ArrayList;
import java.util.List;

/** Drags the selected song of a song list out of it. */
final class RekordboxSongDragSource {
    private final RekordboxSongItem list;

    RekordboxSongDragSource(final RekordboxSongItem list) {
        this.list = list;
    }

    /** What a drag from the list carries: its selected song, if any. */
    List<Object> draggedObjects() {
        final List<Object> objects = new ArrayList<>();
        // A null selection fails the instanceof, as a selection that is not a song does, so the
        // result is then an empty list and never null.
        if (list.getSelection().getSelectedItem() instanceof RekordboxSong song)
            objects.add(song);
        return objects;
    }
}
