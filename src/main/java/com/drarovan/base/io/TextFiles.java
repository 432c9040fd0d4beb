/*
 * Reads whole text files as lines, or wraps a stream in a reader whose decoding errors follow a
 * DecodeMode.
 */
package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

/**
 * Reads and writes whole text files.
 */
public final class TextFiles
{
   private TextFiles()
   {
   }

   /** The file's lines, without their line ends. */
   public static List<String> readLines(final File file, final Charset charset) throws IOException
   {
      // readAllLines splits at \n, \r or \r\n and throws MalformedInputException on bytes the
      // charset cannot decode.
      return Files.readAllLines(file.toPath(), charset);
   }

   /** A reader of the stream's text in the charset; the mode says what undecodable bytes become. */
   public static Reader createReader(final InputStream inputStream, final Charset charset, final DecodeMode mode)
   {
      // The mode's action applies to both malformed and unmappable input; with DEFAULT such bytes
      // become U+FFFD.
      return new InputStreamReader(inputStream, charset.newDecoder()
            .onMalformedInput(mode.getAction())
            .onUnmappableCharacter(mode.getAction()));
   }
}
