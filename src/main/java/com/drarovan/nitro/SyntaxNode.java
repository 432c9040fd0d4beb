/*
 * Holds the state every node shares: a source position, a scope and an analyzed flag, all unset
 * until assigned. analyze guards doAnalyze so each node is analyzed at most once. Copying,
 * printing and serializing are left to subclasses, and toSourceString builds on print.
 */
package com.drarovan.nitro;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

import com.drarovan.base.io.CodeWriter;

/**
 * Base of every node of a Nitro program: expressions, statements, declarations and types.
 */
public abstract class SyntaxNode
{
    public SourcePosition getPosition()
    {
        return this.position;
    }


    public void setPosition (final SourcePosition position)
    {
        this.position = position;
    }


    public Scope getScope()
    {
        return this.scope;
    }


    public void setScope (final Scope scope)
    {
        this.scope = scope;
    }


    public boolean isAnalyzed()
    {
        return this.analyzed;
    }


    /**
     * Runs doAnalyze once; a node that was analyzed already is left as it is.
     */
    public final void analyze() throws CompileException, AnalysisException
    {
        if (this.analyzed)
            return;
        doAnalyze();
        // The flag is set only after doAnalyze returns, so a node whose analysis threw stays
        // unanalyzed and a later call runs doAnalyze again.
        this.analyzed = true;
    }


    protected abstract void doAnalyze() throws CompileException, AnalysisException;


    public SyntaxNode simplifyNode() throws CompileException, AnalysisException
    {
        // By default the node is kept; subclasses return a replacement.
        return this;
    }


    public abstract SyntaxNode copyNode();


    @Override
    public abstract Object clone();


    public abstract void print (CodeWriter writer) throws IOException;


    /**
     * Nodes that can be stored override this; the others refuse.
     */
    public void serialize (final SerialOutput output) throws IOException
    {
        throw new NotSerializableException (getClass().getName());
    }


    /**
     * The node printed as Nitro source, e.g. "a || b".
     */
    public String toSourceString()
    {
        final StringWriter out = new StringWriter();
        try
        {
            // Prints into a StringWriter; any IOException is rethrown unchecked, so callers such
            // as exception messages need not declare it.
            print (new CodeWriter (out));
        }
        catch (final IOException e)
        {
            throw new UncheckedIOException (e);
        }
        return out.toString();
    }

    private SourcePosition position;
    private Scope scope;
    private boolean analyzed;
}
