package com.drarovan.flt.document.core.master;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import unnamed.ImportException;

/**
 * An audio file a document plays: how long it is. Files the Java sound system reads (WAV, AIFF,
 * AU) can be opened.
 */
public final class AudioFile {
    private final double length;

    private AudioFile(double length) {
        this.length = length;
    }

    /** Throws ImportException when the file is not in a form that can be read. */
    public static AudioFile open(File file) throws IOException {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            return new AudioFile(format.getFrameLength() / (double) format.getFormat().getFrameRate());
        } catch (UnsupportedAudioFileException e) {
            throw new ImportException(file.getName() + " is in an audio format that cannot be read", e);
        }
    }

    /** The length in seconds. */
    public double getLength() {
        return length;
    }
}
