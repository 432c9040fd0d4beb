/*
 * Holds one error message made by FloatMainApp.instance.errorMessage with a fixed key, so using it
 * initializes that module first.
 */
package unnamed;

public final class RekordboxMessages {
  public static final ErrorMessage rekordboxSongFileNotFound =
    FloatMainApp.instance.errorMessage("rekordbox_song_file_not_found");
}
