/*
 * Holds one test's result (class, method, source file, outcome text and phase number) and moves it
 * over a binary stream. writeTo emits the five fields in a fixed order, and the reader constructor
 * reads them back in that same order. Every field is final, so an entry does not change once
 * built.
 */
package com.drarovan.base.test.client;

import java.io.IOException;

import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;

public class TestResultEntry
{
    private final String className;
    private final String methodName;
    private final String sourceFile;
    private final String outcome;
    private final int phase;

    public TestResultEntry (final String className, final String methodName, final String sourceFile,
                            final String outcome, final int phase)
    {
        this.className = className;
        this.methodName = methodName;
        this.sourceFile = sourceFile;
        this.outcome = outcome;
        this.phase = phase;
    }

    /**
     * Reads the fields in exactly the order writeTo writes them, four strings and then an int;
     * changing either side alone misaligns every later field in the stream.
     */
    public TestResultEntry (final DataInputReader reader) throws IOException
    {
        this.className = reader.readString();
        this.methodName = reader.readString();
        this.sourceFile = reader.readString();
        this.outcome = reader.readString();
        this.phase = reader.readInt();
    }

    public void writeTo (final DataOutputWriter writer) throws IOException
    {
        writer.writeString(this.className);
        writer.writeString(this.methodName);
        writer.writeString(this.sourceFile);
        writer.writeString(this.outcome);
        writer.writeInt(this.phase);
    }

    public String getClassName ()
    {
        return this.className;
    }

    public String getMethodName ()
    {
        return this.methodName;
    }

    public String getSourceFile ()
    {
        return this.sourceFile;
    }

    public String getOutcome ()
    {
        return this.outcome;
    }

    public int getPhase ()
    {
        return this.phase;
    }

    @Override
    public String toString () {
        // The source file comes last, in parentheses, e.g. "A m ok 2 (A.java)".
        return this.className + " " + this.methodName + " " + this.outcome + " " + this.phase + " ("
            + this.sourceFile + ")";
    }
}
