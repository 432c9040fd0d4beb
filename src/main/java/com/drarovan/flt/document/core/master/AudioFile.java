package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import unnamed.ImportException;

/**
 * An audio file a document plays: how long it is. Files the Java sound system reads (WAV, AIFF,
 * AU) can be opened. As an entry of a master document it is that document's audio.
 */
public final class AudioFile extends MasterEntry {
    private final double length;
    private final File file;
    private final List<AsyncTaskCompletedListener> readyListeners = new ArrayList<>();

    private AudioFile(double length, File file) {
        this.length = length;
        this.file = file;
    }

    /** Throws ImportException when the file is not in a form that can be read. */
    public static AudioFile open(File file) throws IOException {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            return new AudioFile(format.getFrameLength() / (double) format.getFormat().getFrameRate(), file);
        } catch (UnsupportedAudioFileException e) {
            throw new ImportException(file.getName() + " is in an audio format that cannot be read", e);
        }
    }

    /** Same as open, for the file at the location. */
    public static AudioFile load(com.drarovan.base.io.FileLocation location) throws IOException {
        return open(new File(location.getPath()));
    }

    /** The length in seconds. */
    public double getLength() {
        return length;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getPath();
    }

    /**
     * The sample the audio engine plays the file from, or null until the engine has loaded it. No
     * engine runs here (see unnamed.AudioEngine), so it never has.
     */
    public Object getEngineSample() {
        return null;
    }

    /** Tells listener once the engine has loaded the file's sample. */
    public void addReadyListener(AsyncTaskCompletedListener listener) {
        readyListeners.add(listener);
    }

    @Override
    public MasterEntry deepCopy() {
        return new AudioFile(length, file);
    }
}
