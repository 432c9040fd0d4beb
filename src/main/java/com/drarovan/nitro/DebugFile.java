/*
 * Debug metadata node for a source file and its directory, written with its numeric id as one line
 * "!id = !DIFile(filename: ..., directory: ...)".
 */
package com.drarovan.nitro;

import java.io.StringWriter;

final class DebugFile extends DebugScope
{
    DebugFile (final int id, final String filename, final String directory)
    {
        super (id);
        this.filename = filename;
        this.directory = directory;
    }


    @Override
    void writeTo (final StringWriter output)
    {
        output.write ("!" + this.id + " = !DIFile(filename: \"" + this.filename + "\", directory: \"" + this.directory + "\")\n");
    }

    private final String filename;
    private final String directory;
}
