/*
 * Groups the functions that share one name in a scope, and links to the matching group of the
 * enclosing scope through parent. addOverload rejects a function whose argument types match an
 * overload in this group or in any ancestor. findFunction resolves a call by scanning the groups
 * from the outermost inward, returning the first exact match or else the best partial match.
 * Copying, printing and compiling the group itself throw, while analysis is passed on to this
 * group's own overloads.
 */
package com.drarovan.nitro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.NitroChecks;

public final class OverloadedFunctionDeclaration extends Declaration
{
    OverloadedFunctionDeclaration (final OverloadedFunctionDeclaration parent)
    {
        // parent is null for the outermost group and never changes after construction.
        this.parent = parent;
    }


    public void addOverload (final FunctionDeclaration overload) throws DuplicateFunctionException
    {
        final List new_arg_decls = overload.getArguments();
        // The duplicate check covers this group and every ancestor, so a nested scope cannot
        // redeclare a signature that is already visible from outside. Only argument types are
        // compared; return types and argument names are ignored.
        for (OverloadedFunctionDeclaration scope = this; null != scope; scope = scope.parent)
            for (final Iterator itr = scope.overloads.iterator(); itr.hasNext();)
            {
                final FunctionDeclaration existing_overload = (FunctionDeclaration) itr.next();
                if (OverloadedFunctionDeclaration.signaturesMatch (existing_overload.getArguments(), new_arg_decls))
                    throw new DuplicateFunctionException (overload);
            }
        this.overloads.add (overload);
    }


    private static boolean signaturesMatch (final List def_arg_decls, final List new_arg_decls)
    {
        // Lists of different lengths never match; when the lengths are equal, the types at every
        // position must satisfy isSameAs, so (A, B) and (A, C) differ at index 1.
        if (def_arg_decls.size() != new_arg_decls.size())
            return false;
        for (int i = 0; i < def_arg_decls.size(); ++i)
        {
            final FunctionArgumentDeclaration def_arg_decl = (FunctionArgumentDeclaration) def_arg_decls.get (i);
            final FunctionArgumentDeclaration new_arg_decl = (FunctionArgumentDeclaration) new_arg_decls.get (i);
            final Type t1 = def_arg_decl.getArgumentType();
            final Type t2 = new_arg_decl.getArgumentType();

            if (!t1.isSameAs (t2))
                return false;
        }
        return true;
    }


    FunctionDeclaration findFunction (final List arg_types, final Type first_declared_argument_type)
    {
        // Scopes come outermost first, and only a strictly greater count replaces the current
        // best. On a tie in partial matching, the overload scanned first, from the outer scope,
        // therefore wins.
        final List scopes = this.overloadChain();

        FunctionDeclaration best_candidate = null;
        // Starting at -1 means the first overload becomes the candidate even when it matches zero
        // arguments.
        int best_compare_count = -1;

        for (final Iterator scope_itr = scopes.iterator(); scope_itr.hasNext();)
            for (final Iterator itr = ((OverloadedFunctionDeclaration) scope_itr.next()).overloads
                    .iterator(); itr.hasNext();)
            {
                final FunctionDeclaration fun = (FunctionDeclaration) itr.next();
                final int compare_count = fun.countMatchingArguments (arg_types);
                // A count equal to the number of arguments is an exact match and is returned at
                // once; for example, 2 matching out of 2 supplied.
                if (compare_count == arg_types.size())
                    return fun;
                if ((compare_count > best_compare_count))
                {
                    best_compare_count = compare_count;
                    best_candidate = fun;
                }
            }
        // retry with the object's type as the first argument
        if (null != first_declared_argument_type)
        {
            final List new_arg_types = new ArrayList (1 + arg_types.size());
            new_arg_types.add (first_declared_argument_type);
            new_arg_types.addAll (arg_types);
            for (final Iterator scope_itr = scopes.iterator(); scope_itr.hasNext();)
                for (final Iterator itr = ((OverloadedFunctionDeclaration) scope_itr.next()).overloads
                        .iterator(); itr.hasNext();)
                {
                    final FunctionDeclaration fun = (FunctionDeclaration) itr.next();
                    final int compare_count = fun.countMatchingArguments (new_arg_types);
                    if (compare_count == new_arg_types.size())
                        return fun;
                    if ((compare_count > best_compare_count))
                    {
                        best_compare_count = compare_count;
                        best_candidate = fun;
                    }
                }
        }
        // The result can be a partial match with fewer matching arguments than were supplied, or
        // null when no group holds any overloads, so callers must check the match themselves.
        return best_candidate;
    }


    FunctionDeclaration findFunctionFor (final List definition_args, final Expression object)
    {
        final List def_arg_types = new ArrayList();
        for (final Iterator itr = definition_args.iterator(); itr.hasNext();)
        {
            final Expression def_arg = (Expression) itr.next();
            final Type def_arg_type = def_arg.getType();
            def_arg_types.add (def_arg_type);
        }

        // A null object skips findFunction's second pass, the one that prepends the object's type.
        final Type first_declared_argument_type = (object != null ? object.getType() : null);
        return this.findFunction (def_arg_types, first_declared_argument_type);
    }


    @Override
    public Declaration copyDeclaration()
    {
        throw new IllegalStateException();
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        // Only this group's own overloads are analyzed, not the parent's, and overloads that are
        // already analyzed are skipped.
        for (final Iterator itr = this.overloads.iterator(); itr.hasNext();)
        {
            final FunctionDeclaration fd = (FunctionDeclaration) itr.next();
            if (false == fd.isAnalyzed())
                fd.analyze();
        }
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }


    @Override
    public void compile (final CodeGenContext context)
    {
        throw new IllegalStateException ("should not be compiled");
    }


    public void emitOverloads (final com.drarovan.base.io.CodeWriter sw) throws IOException
    {
        // Prints the definition of every overload visible from this group, outermost scope first,
        // each followed by a newline.
        for (final Iterator scope_itr = this.overloadChain().iterator(); scope_itr.hasNext();)
            for (final Iterator itr = ((OverloadedFunctionDeclaration) scope_itr.next()).overloads
                    .iterator(); itr.hasNext();)
            {
                ((FunctionDeclaration) itr.next()).printDefinition (sw);
                sw.newLine();
            }
    }


    @Override
    public void print (final com.drarovan.base.io.CodeWriter writer)
    {
        throw new IllegalStateException();
    }


    private List overloadChain()
    {
        final List scopes = new ArrayList (4);
        for (OverloadedFunctionDeclaration scope = this; null != scope; scope = scope.parent)
            scopes.add (scope);
        // The parent walk collects groups innermost first, so reversing the list gives the
        // outermost-first order that lookup and printing rely on.
        Collections.reverse (scopes);
        return scopes;
    }

    private final OverloadedFunctionDeclaration parent;

    private final List overloads = new ArrayList();


    @Override
    public String getName()
    {
        // The name is taken from the first overload; the group is expected to hold at least one
        // overload, and when assertions are off an empty group returns null.
        assert NitroChecks.check (!this.overloads.isEmpty());
        return this.overloads.isEmpty() ? null : ((FunctionDeclaration) this.overloads.get (0)).getName();
    }


    @Override
    public SyntaxNode copyNode() {
        return copyDeclaration ();
    }


    @Override
    public Object clone() {
        return copyDeclaration ();
    }

}
