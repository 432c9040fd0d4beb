/*
 * Models an audio file by its length in seconds. An instance is built by reading a file's header
 * through the Java sound system, by description, or as an empty take the engine records into. A
 * take carries a Recording until finishRecording clears it and reads the length from the written
 * file. Once analyzedBy has tied the file to an analysis cache and folder, onset data can be
 * located and computed through that cache; deepCopy keeps only the length and the file.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.locks.Lock;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleDescriptor;

import unnamed.AnalysisCache;
import unnamed.AnalysisJob;
import unnamed.ImportException;
import unnamed.ReaderContext;

/**
 * An audio file a document plays: how long it is. Files the Java sound system reads (WAV, AIFF,
 * AU) can be opened. As an entry of a master document it is that document's audio.
 */
public final class AudioFile extends MasterEntry {
    /**
     * Not final, because finishRecording replaces it once a take has been written.
     */
    private double length;
    private final File file;
    /** The recording that writes the file while the engine records it, else null. */
    private Recording recording;
    private final List<AsyncTaskCompletedListener> readyListeners = new ArrayList<>();
    /** The cache that analyses the file, and the folder it keeps the file's results in; null unless a cache opened it. */
    private AnalysisCache analysisCache;
    private File analysisDirectory;

    private AudioFile(double length, File file) {
        this.length = length;
        this.file = file;
    }

    /** Throws ImportException when the file is not in a form that can be read. */
    public static AudioFile open(File file) throws IOException {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            // Length is frames over frame rate: 441000 frames at 44100 frames per second give 10.0
            // seconds.
            return new AudioFile(format.getFrameLength() / (double) format.getFormat().getFrameRate(), file);
        } catch (UnsupportedAudioFileException e) {
            // Only an unsupported format is wrapped; other IOExceptions from reading the header
            // pass through unchanged.
            throw new ImportException(file.getName() + " is in an audio format that cannot be read", e);
        }
    }

    /**
     * The file name in folder path, lasting seconds, described without reading it; its sample
     * rate and channel count are not kept.
     */
    public static AudioFile create(String name, String path, double seconds, int sampleRate, int channels) {
        // new File(path, name) joins folder and name; nothing is read, so the file need not exist.
        return new AudioFile(seconds, new File(path, name));
    }

    /** A take the engine is to record into file: it is recording until its recording finishes. */
    public static AudioFile recording(File file) {
        // Starts at length 0.0 until finishRecording reads the real length.
        AudioFile take = new AudioFile(0.0, file);
        take.recording = new Recording(take);
        return take;
    }

    public boolean isRecording() {
        return recording != null;
    }

    /** The recording that writes the file, or null when the file is not being recorded. */
    public Recording getRecording() {
        return recording;
    }

    /**
     * The engine has written the file, or failed to: it is recording no more and its length is read
     * from it (none when the engine could not open it).
     */
    void finishRecording() throws IOException {
        // Cleared first, so the take stops counting as recording even when reading the length
        // below throws.
        recording = null;
        // A missing or non-regular file gives 0.0 without an exception; an existing file in an
        // unsupported format makes open throw.
        length = file.isFile() ? open(file).length : 0.0;
    }

    /** Same as open, for the file at the location. */
    public static AudioFile load(com.drarovan.base.io.FileLocation location) throws IOException {
        return open(new File(location.getPath()));
    }

    /** Same as open, for the source's file. */
    public static AudioFile read(com.drarovan.base.io.FileDataSource source) throws IOException {
        return open(source.getFile());
    }

    /** The length in seconds. */
    public double getLength() {
        return length;
    }

    public File getFile() {
        return file;
    }

    /** Where the file is. */
    public com.drarovan.base.io.FileLocation getLocation() {
        return new com.drarovan.base.io.FileLocation(file);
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

    /** The file as the analysis cache opens it: its results are kept in directory. */
    public AudioFile analyzedBy(AnalysisCache cache, File directory) {
        // Changes this instance rather than a copy and returns it for chaining; a later call
        // replaces both values.
        analysisCache = cache;
        analysisDirectory = directory;
        return this;
    }

    /** The file the analysis cache keeps the file's onsets in, or null when no cache opened the file. */
    public File getOnsetFile() {
        return analysisCache == null ? null : analysisCache.cacheFile(analysisDirectory, null);
    }

    /**
     * Analyses the file's onsets through its cache (read from the cache when they are there); the
     * future gives them (an unnamed.Onsets), its outcome handed on in context.
     */
    public CompletableFuture analyzeOnsets(ReaderContext context) {
        // analysisCache must have been set by analyzedBy, else this throws NullPointerException.
        // The job passed never reports cancellation or disposal, supplies no lock, uses
        // analysisDirectory as its cache folder and ignores the start notice.
        return analysisCache.analyze(new AnalysisJob() {
            public boolean isCancelled() {
                return false;
            }

            public Context getContext() {
                return new Context() {
                    public ReaderContext getReaderContext() {
                        return context;
                    }

                    public boolean isDisposed() {
                        return false;
                    }
                };
            }

            public SampleStore getSampleStore() {
                // Wraps each sample in a SampleDescriptor with 0 and the default native decoder
                // method.
                return sample -> new SampleDescriptor(sample, 0, NativeAudioDecoderMethod.defaultMethod());
            }

            public Lock getLock() {
                return null;
            }

            public File getCacheDirectory() {
                return analysisDirectory;
            }

            public void onAnalysisStarted() {
            }
        }, file, Map.of());
    }

    @Override
    public MasterEntry deepCopy() {
        // The recording, the ready listeners and the analysis cache and folder are not carried
        // over, so a copy of a take is not recording.
        return new AudioFile(length, file);
    }
}
