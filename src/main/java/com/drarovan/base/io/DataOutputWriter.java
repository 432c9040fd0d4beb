/*
 * Writes numbers, booleans and strings to a stream through a DataOutputStream, in the layout
 * DataInputReader expects. Ints take 4 bytes, longs and doubles 8 and booleans 1, all big-endian.
 */
package com.drarovan.base.io;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the binary values that {@link DataInputReader} reads: big-endian numbers, one-byte
 * booleans, and strings as an int byte count (-1 for null) followed by UTF-8 bytes.
 */
public final class DataOutputWriter implements Closeable, Flushable
{
   private final DataOutputStream out;

   private DataOutputWriter(final OutputStream out)
   {
      this.out = new DataOutputStream(out);
   }

   public static DataOutputWriter create(final OutputStream out)
   {
      return new DataOutputWriter(out);
   }

   /** Writes the low eight bits of the value as one byte. */
   public void write(final int b) throws IOException
   {
      // write(300) writes the single byte 300 & 0xFF = 44; the higher bits are dropped.
      out.write(b);
   }

   public void writeByte(final byte b) throws IOException
   {
      out.writeByte(b);
   }

   public void writeInt(final int value) throws IOException
   {
      out.writeInt(value);
   }

   public void writeLong(final long value) throws IOException
   {
      out.writeLong(value);
   }

   public void writeDouble(final double value) throws IOException
   {
      out.writeDouble(value);
   }

   public void writeBoolean(final boolean value) throws IOException
   {
      out.writeBoolean(value);
   }

   public void writeString(final String value) throws IOException
   {
      if (value == null) {
         // The -1 length marks null, so null and "" read back differently.
         out.writeInt(-1);
         return;
      }
      final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
      // The count is of bytes, not characters: "é" is written as length 2 followed by two bytes.
      out.writeInt(bytes.length);
      out.write(bytes);
   }

   @Override
   public void flush() throws IOException
   {
      out.flush();
   }

   @Override
   public void close() throws IOException
   {
      // Flushes, then closes the wrapped stream as well.
      out.close();
   }
}
