/*
 * Holds the debug metadata for one local variable or argument and writes it as a single
 * DILocalVariable line in LLVM's textual metadata syntax. The line refers to its scope, file and
 * type by their node ids.
 */
package com.drarovan.nitro;

import java.io.StringWriter;

import unnamed.NitroChecks;

final class DebugLocalVariable extends DebugNode
{
    DebugLocalVariable (final int id, final String name, final int arg, final DebugScope scope, final DebugFile file, final int line, final DebugType type, final long flags)
    {
        super (id);
        // writeTo reads the file's id without a null check, so a null file is rejected here;
        // writeTo also reads the ids of scope and type, which are not checked.
        assert NitroChecks.check (null != file);
        this.name = name;
        this.arg = arg;
        this.scope = scope;
        this.file = file;
        this.line = line;
        this.type = type;
        this.flags = flags;
    }


    @Override
    void writeTo (final StringWriter output)
    {
        output.write ("!" + this.id + " = !DILocalVariable(name: \"" + this.name + "\", arg: " + this.arg
                + ", scope: !" + this.scope.id +
                ", file: !" + this.file.id + ", line: " + this.line + ", type: !" + this.type.id);
        // When flags is zero the flags field is left out of the line; for any other value
        // DebugFlags.format renders it.
        if (this.flags != 0L)
            output.write (", flags: " + DebugFlags.format (this.flags));
        output.write (")\n");
    }

    private final String name;
    private final int arg;
    private final DebugScope scope;
    private final DebugFile file;
    private final int line;
    private final DebugType type;
    private final long flags;
}
