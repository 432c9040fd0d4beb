/*
 * Wraps a stream, decodes multi-byte numbers in the byte order chosen at construction, and keeps a
 * running count of the bytes consumed. Every typed read goes through readUnsignedByte and read(),
 * so position advances once per byte. The bulk read adds the count the underlying stream returned.
 * readChunkId always decodes big-endian, whatever the reader's own order is.
 */
package unnamed;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Reads numbers of a given byte order from a stream and counts the bytes read, so the reader
 * knows its position. The end of the stream throws {@link EOFException} for every read but
 * {@link #read()}, which returns -1.
 */
public class LittleEndianReader extends FilterInputStream
{
    public LittleEndianReader (final InputStream in, final ByteOrder byteOrder)
    {   super (in);
        this.byteOrder = byteOrder;
    }

    public ByteOrder getByteOrder ()
    {   return byteOrder;
    }

    public long getPosition ()
    {   return position;
    }

    @Override
    public int read () throws IOException
    {   final int c = in.read ();
        // The end-of-stream marker does not count as a byte.
        if (c != -1)
            position++;
        return c;
    }

    @Override
    public int read (final byte[] b, final int off, final int len) throws IOException
    {   final int n = in.read (b, off, len);
        // A return of 0 or -1 leaves the position unchanged.
        if (n > 0)
            position += n;
        return n;
    }

    /**
     * Reads and drops one byte at a time so each one counts toward position; if the stream ends
     * early, EOFException is thrown, and a length of zero or less reads nothing.
     */
    public void skipFully (final long length) throws IOException
    {   for (long remaining = length; remaining > 0; remaining--)
            readUnsignedByte ();
    }

    public void readFully (final byte[] bytes) throws IOException
    {   if (readNBytes (bytes, 0, bytes.length) < bytes.length)
            throw new EOFException ();
    }

    @Override
    public byte[] readNBytes (final int length) throws IOException
    {   final byte[] bytes = new byte[length];
        readFully (bytes);
        return bytes;
    }

    /** The four bytes of a chunk id in file order, the first in the highest byte. */
    public int readChunkId () throws IOException
    {   return (int) readUnsigned (4, ByteOrder.BIG_ENDIAN);
    }

    public int readUnsignedByte () throws IOException
    {   final int c = read ();
        if (c == -1)
            throw new EOFException ();
        return c;
    }

    public byte readByte () throws IOException
    {   return (byte) readUnsignedByte ();
    }

    public boolean readBoolean () throws IOException
    {   return readUnsignedByte () != 0;
    }

    public short readShort () throws IOException
    {   return (short) readUnsigned (2, byteOrder);
    }

    public short readWord () throws IOException
    {   return readShort ();
    }

    public int readInt () throws IOException
    {   return (int) readUnsigned (4, byteOrder);
    }

    public int readDword () throws IOException
    {   return readInt ();
    }

    public long readLong () throws IOException
    {   return readUnsigned (8, byteOrder);
    }

    public float readFloat () throws IOException
    {   return Float.intBitsToFloat (readInt ());
    }

    public double readDouble () throws IOException
    {   return Double.longBitsToDouble (readLong ());
    }

    private long readUnsigned (final int size, final ByteOrder order) throws IOException
    {   long value = 0;
        for (int i = 0; i < size; i++)
        {   final long b = readUnsignedByte ();
            // Little-endian puts byte i at bit 8*i, so the bytes 01 02 give 0x0201; big-endian
            // shifts the earlier bytes up, so the same bytes give 0x0102.
            value = order == ByteOrder.LITTLE_ENDIAN ? value | (b << (8 * i)) : (value << 8) | b;
        }
        return value;
    }

    private final ByteOrder byteOrder;
    private long position;
}
