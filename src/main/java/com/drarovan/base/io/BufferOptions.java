/*
 * Immutable holder of a reader's buffer size in characters; the constructor accepts any int.
 */
package com.drarovan.base.io;

/**
 * How a text reader buffers its input: the buffer size in characters.
 */
public class BufferOptions
{
    private final int bufferSize;

    public BufferOptions(final int bufferSize)
    {
        this.bufferSize = bufferSize;
    }

    public int getBufferSize()
    {
        return bufferSize;
    }
}
