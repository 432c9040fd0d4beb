/*
 * Tests overload resolution in OverloadedFunctionDeclaration across an outer and an inner scope,
 * along with its source listing and IR declaration. The function helper builds declarations that
 * return bool, with arguments named a0, a1 and so on. findFunction prefers an exact match and
 * falls back to the overload of the same arity with the most matching arguments. A non-null object
 * type is tried as the first argument. emitOverloads lists the overloads outer scope first.
 */
package com.drarovan.nitro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.io.CodeWriter;

class OverloadedFunctionDeclarationTest
{
    private static final Type BOOL = BooleanType.getInstance();
    /**
     * An audio input port of bool prints as audio_in<bool> and compiles to an IR ptr.
     */
    private static final Type PORT = new AudioPortType (BOOL);

    private static FunctionDeclaration function (final String name, final Type... argumentTypes)
    {
        final List arguments = new ArrayList();
        for (int i = 0; i < argumentTypes.length; ++i)
            arguments.add (new FunctionArgumentDeclaration (argumentTypes[i], "a" + i));
        return new FunctionDeclaration (BOOL, name, arguments);
    }

    @Test
    void findFunctionPicksTheBestOverloadAcrossScopes() throws Exception
    {
        final OverloadedFunctionDeclaration outer = new OverloadedFunctionDeclaration (null);
        final OverloadedFunctionDeclaration inner = new OverloadedFunctionDeclaration (outer);
        final FunctionDeclaration boolBool = function ("any", BOOL, BOOL);
        final FunctionDeclaration portBool = function ("any", PORT, BOOL);
        final FunctionDeclaration portBoolBool = function ("any", PORT, BOOL, BOOL);
        outer.addOverload (boolBool);
        inner.addOverload (portBool);
        inner.addOverload (portBoolBool);
        assertSame (portBool, inner.findFunction (List.of (PORT, BOOL), null));
        assertSame (boolBool, inner.findFunction (List.of (BOOL, BOOL), null));
        // Without a full match the overload of the right arity with most matching arguments is
        // returned, for the caller to report; the outer scope is searched first and wins a tie.
        assertSame (boolBool, inner.findFunction (List.of (BOOL, PORT), null));
        // boolBool matches neither argument of (port, port), while portBool matches the first, so
        // portBool wins with one match.
        assertSame (portBool, inner.findFunction (List.of (PORT, PORT), null));
        final Type pointer = new PointerType (BOOL, false);
        // Neither overload matches a pointer, so the tie goes to outer's boolBool.
        assertSame (boolBool, inner.findFunction (List.of (pointer, pointer), null));
        // No overload takes one argument, so null is returned.
        assertNull (inner.findFunction (List.of (BOOL), null));
        // A method call tries the object's type as the first argument.
        assertSame (portBool, inner.findFunction (List.of (BOOL), PORT));
        // With the object type put first, the list becomes (port, bool, pointer). Only
        // portBoolBool has arity 3, and it wins with two matches.
        assertSame (portBoolBool, inner.findFunction (List.of (BOOL, pointer), PORT));
        // The same signature in an inner scope is refused.
        assertThrows (DuplicateFunctionException.class, () -> inner.addOverload (function ("any", BOOL, BOOL)));
        assertEquals ("any", inner.getName());

        final StringWriter text = new StringWriter();
        inner.emitOverloads (new CodeWriter (text));
        // Outer's overload is printed first, then inner's in the order they were added.
        assertEquals ("bool any(bool a0, bool a1)\nbool any(audio_in<bool> a0, bool a1)\n"
                + "bool any(audio_in<bool> a0, bool a1, bool a2)\n", text.toString());
        final CodeGenContext context = new CodeGenContext();
        portBool.compile (context);
        // Compiling one overload emits only its declaration: the port becomes ptr and bool becomes
        // i1.
        assertEquals ("declare i1 @any(ptr, i1)\n", context.getText());
    }
}
