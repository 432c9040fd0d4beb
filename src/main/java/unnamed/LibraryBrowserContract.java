/*
 * Exposes the audio preview a browser uses, as a FileCacheType.
 */
package unnamed;

/** A browser of a library: it previews the files of its rows. */
public interface LibraryBrowserContract {
    FileCacheType getAudioPreview();
}
