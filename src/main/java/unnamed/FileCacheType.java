package unnamed;

/**
 * The previewer of a browser: it plays one file at a time, by its path, and tells which it plays.
 * The rows that offer previews register with it while they are shown.
 */
public interface FileCacheType {
    void play(String path);

    void stop();

    /** True while a file plays. */
    ObservableValue playingValue();

    /** The path of the file playing or last played. */
    ObservableValue currentItemValue();

    void register();

    void unregister();
}
