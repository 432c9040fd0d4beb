/*
 * Checks that a rekordbox FilterColumn's header stops naming an artist once that artist is removed
 * from the filter's selection. The search session gets a two-song library with artists "Ana" and
 * "Bo". The column is then built and the selection changed on the event thread, and the header
 * value is returned from there for the assertion.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxPlaylist;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.flt.app.RunningStudioApp;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/** A rekordbox filter column's header names the options selected in it. */
class FilterColumnTest extends RunningStudioApp {
    @Test
    void anOptionTakenOutOfTheSelectionLeavesTheHeader() throws Exception {
        final RekordboxSearchSession session = new RekordboxSearchSession();
        session.setLibrary(new RekordboxLibrary(new RekordboxSong[] {
            new RekordboxSong("1", "Night", "Ana", "", 120, "", "", "/music/1.mp3", "1.mp3", "MP3", true),
            new RekordboxSong("2", "Tide", "Bo", "", 120, "", "", "/music/2.mp3", "2.mp3", "MP3", true) },
            new RekordboxPlaylist[0]));
        final RekordboxSearchSession.Filter artists = session.getArtistFilter();
        final String header = onEventThread(() -> {
            final FilterColumn column = new FilterColumn("artist", "", Function.identity(), artists);
            final List<?> options = artists.getFilteredOptions().getValue();
            // Both options are selected first and the second is then removed, so the header must
            // react to a removal and not only to a new set of items; only "Ana" remains.
            artists.getSelectedOptions().setItems(List.of(options.get(0), options.get(1)));
            artists.getSelectedOptions().remove(options.get(1));
            return (String) column.getOptionsView().getValue();
        });
        assertEquals("Ana", header);
    }
}
