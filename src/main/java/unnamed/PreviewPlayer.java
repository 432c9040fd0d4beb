/*
 * A previewer that tracks playback in two SimpleValues. play stores the path and sets playing to
 * true, while stop sets playing to false but keeps the last path, and both write an info log line.
 * The engine's connection state changes only the wording of that line.
 */
package unnamed;

import com.drarovan.base.io.FilePath;
import com.drarovan.flt.app.Application;

/**
 * The browser's previewer: it plays one file at a time through the audio engine. The engine stand-in
 * plays nothing, so the log tells what would play.
 */
public final class PreviewPlayer implements FileCacheType {
    private final SimpleValue playing = new SimpleValue(false);
    private final SimpleValue current = new SimpleValue();
    private int rows;

    public static PreviewPlayer create() {
        return new PreviewPlayer();
    }

    /** Makes the file the one to play, and plays it. */
    public void load(final FilePath file) {
        play(file.getPath());
    }

    @Override
    public void play(final String path) {
        // The path is stored before playing turns true, so a reader that sees playing as true
        // finds the path already set.
        current.setValue(path);
        playing.setValue(true);
        GuiWidgetsChecks.category.info("Preview: would play " + path + " through the audio engine ("
                + (Application.getInstance().engine().isConnected() ? "the stand-in, which plays nothing" : "not started") + ")");
    }

    @Override
    public void stop() {
        playing.setValue(false);
        GuiWidgetsChecks.category.info("Preview: stopped " + current.getValue());
    }

    @Override
    public ObservableValue playingValue() {
        // The method reference reads the live value on each call rather than copying it now;
        // currentItemValue works the same way.
        return playing::getValue;
    }

    @Override
    public ObservableValue currentItemValue() {
        return current::getValue;
    }

    @Override
    public void register() {
        rows++;
    }

    @Override
    public void unregister() {
        rows--;
    }
}
