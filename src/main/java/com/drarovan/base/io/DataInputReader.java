/*
 * Wraps a stream in a DataInputStream and reads numbers, booleans and length-prefixed UTF-8
 * strings as DataOutputWriter wrote them. The reads must follow the same sequence of types.
 */
package com.drarovan.base.io;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the binary values that {@link DataOutputWriter} writes: big-endian numbers, one-byte
 * booleans, and strings as an int byte count (-1 for null) followed by UTF-8 bytes. The end of the
 * input throws {@link EOFException}.
 */
public final class DataInputReader implements Closeable
{
   private final DataInputStream in;

   private DataInputReader(final InputStream in)
   {
      this.in = new DataInputStream(in);
   }

   public static DataInputReader create(final InputStream in)
   {
      return new DataInputReader(in);
   }

   public int readInt() throws IOException
   {
      return in.readInt();
   }

   public long readLong() throws IOException
   {
      return in.readLong();
   }

   public double readDouble() throws IOException
   {
      return in.readDouble();
   }

   public boolean readBoolean() throws IOException
   {
      return in.readBoolean();
   }

   public String readString() throws IOException
   {
      final int length = in.readInt();
      // Any negative length reads as null, not only -1; a length of 0 gives "".
      if (length < 0)
         return null;
      final byte[] bytes = new byte[length];
      // readFully throws EOFException when fewer bytes remain than the length says.
      in.readFully(bytes);
      return new String(bytes, StandardCharsets.UTF_8);
   }

   @Override
   public void close() throws IOException
   {
      // Closes the wrapped stream as well.
      in.close();
   }
}
