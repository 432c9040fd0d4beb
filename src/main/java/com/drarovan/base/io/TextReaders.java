/*
 * Wraps a byte stream in a reader that decodes it with the given charset and buffers it with the
 * size that BufferOptions gives.
 */
package com.drarovan.base.io;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Makes readers of text streams.
 */
public final class TextReaders
{
    private TextReaders()
    {
    }

    /**
     * A reader that decodes the stream with the charset, buffered as the options say.
     */
    public static Reader create(final InputStream inputStream, final Charset charset, final BufferOptions options)
    {
        // A buffer size of zero or less makes BufferedReader throw IllegalArgumentException, and
        // closing the returned reader also closes the stream.
        return new BufferedReader(new InputStreamReader(inputStream, charset), options.getBufferSize());
    }
}
