/*
 * Tests the Nitro compiler's expression and type classes. The tests cover constant folding of "|",
 * "||" and the ".||" reduction, operand type checks and their messages, and the types of pointer
 * dereferences. They also cover source printing with parentheses, generated IR text for "||" and
 * for constants, and serial round trips of expression trees and types. Throughout, an expression
 * is analyzed before it is simplified, typed or compiled, and the helpers build boolean constants
 * and boolean reference variables for this.
 */
package com.drarovan.nitro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class NitroExpressionTest
{
    /**
     * The boolean type is a shared instance, used by every helper and type below.
     */
    private static final Type BOOL = BooleanType.getInstance();

    private static Expression bool (final boolean value)
    {
        return new BooleanValueExpression (value);
    }

    private static Variable boolVariable (final String name)
    {
        // Variables are non-const references to bool (a false flag; true gives "const bool&"
        // below), so compiling one loads it, as in "load i1, ptr %a".
        return new Variable (name, new ReferenceType (BOOL, false));
    }

    /**
     * Analyzes, simplifies and prints the result, so each check compares the folded tree as source
     * text.
     */
    private static String folded (final Expression expression) throws Exception
    {
        expression.analyze();
        return expression.simplify().toSourceString();
    }

    @Test
    void constantOperandsFold() throws Exception
    {
        // "|" folds only when both operands are constants.
        assertEquals ("true", folded (new OrExpression (bool (false), bool (true))));
        assertEquals ("false", folded (new OrExpression (bool (false), bool (false))));
        // "||" folds on a constant left operand only.
        assertEquals ("true", folded (new OrOrExpression (bool (true), boolVariable ("a"))));
        assertEquals ("a", folded (new OrOrExpression (bool (false), boolVariable ("a"))));
        assertEquals ("a || true", folded (new OrOrExpression (boolVariable ("a"), bool (true))));
        // ".||" combines the elements first to last.
        assertEquals ("true", folded (new OrOrReduceExpression (new ArrayValueExpression (List.of (bool (false), bool (false), bool (true))))));
        assertEquals ("false", folded (new OrOrReduceExpression (new ArrayValueExpression (List.of (bool (false), bool (false))))));
        // A one-element reduction over a non-constant is not folded away, and its type is still
        // plain bool.
        final OrOrReduceExpression single = new OrOrReduceExpression (new ArrayValueExpression (List.of (new OrExpression (boolVariable ("a"), bool (true)))));
        single.analyze();
        assertEquals ("bool", single.getType().toSourceString());
        // A constant right operand stays.
        assertEquals ("a || false || b", folded (new OrOrReduceExpression (
                new ArrayValueExpression (List.of (boolVariable ("a"), bool (false), boolVariable ("b"))))));
    }

    @Test
    void operandTypesAreChecked()
    {
        final Variable p = new Variable ("p", new PointerType (BOOL, false));
        // Without a position the message is "Type mismatch:" plus the expression and both operand
        // types. Once the operand has a position, the message begins with "file:line:col:" and,
        // for "||", names the operand and the bool it must be.
        assertEquals ("Type mismatch: true | p (bool vs bool*)",
                assertThrows (TypeMismatchException.class, () -> new OrExpression (bool (true), p).analyze()).getMessage());
        p.setPosition (new SourcePosition ("mix.nitro", 3, 7));
        assertEquals ("mix.nitro:3:7: Type mismatch: p // bool",
                assertThrows (TypeMismatchException.class, () -> new OrOrExpression (p, bool (true)).analyze()).getMessage());
        // Reducing a single bool rather than an array is rejected as a compile error.
        assertThrows (CompileException.class, () -> new OrOrReduceExpression (bool (true)).analyze());
    }

    @Test
    void pointerDereferenceYieldsReferenceToTarget() throws Exception
    {
        // A pointer to const bool dereferences to a const reference.
        final PointerDereferenceExpression deref = new PointerDereferenceExpression (new Variable ("p", new PointerType (BOOL, true)));
        deref.analyze();
        assertEquals ("const bool&", deref.getType().toSourceString());
        // A reference to a pointer is loaded first.
        final Type pointerRef = new ReferenceType (new PointerType (BOOL, false), false);
        final PointerDereferenceExpression throughRef = new PointerDereferenceExpression (new Variable ("q", pointerRef));
        throughRef.analyze();
        assertEquals ("bool&", throughRef.getType().toSourceString());
        final CodeGenContext context = new CodeGenContext();
        final OrExpression or = new OrExpression (throughRef, bool (true));
        or.analyze();
        or.compile (context);
        // The IR shows the extra step: %0 loads the pointer out of q, %1 loads the bool through
        // it, and "or" takes the constant true directly as its operand.
        assertEquals ("  %0 = load ptr, ptr %q\n  %1 = load i1, ptr %0\n  %2 = or i1 %1, true\n", context.getText());
        // Dereferencing a bool constant is rejected as not a pointer.
        assertThrows (NotAPointerException.class, () -> new PointerDereferenceExpression (bool (true)).analyze());
    }

    @Test
    void printsSourceWithParenthesesWhereNeeded()
    {
        final Expression a = boolVariable ("a"), b = boolVariable ("b"), c = boolVariable ("c");
        // "|" binds tighter than "||", so only a "||" inside "|" needs parentheses. "|" groups
        // from the left, so a right-nested "|" is also parenthesized.
        assertEquals ("a | b || c", new OrOrExpression (new OrExpression (a, b), c).toSourceString());
        assertEquals ("(a || b) | c", new OrExpression (new OrOrExpression (a, b), c).toSourceString());
        assertEquals ("a | (b | c)", new OrExpression (a, new OrExpression (b, c)).toSourceString());
        // ".||" is printed after its operand, so it follows the dereferenced pointer without
        // parentheses.
        assertEquals ("*p.||", new OrOrReduceExpression (new PointerDereferenceExpression (new Variable ("p", BOOL))).toSourceString());
    }

    @Test
    void orOrGeneratesBranchesAndPhi() throws Exception
    {
        final OrOrExpression orOr = new OrOrExpression (boolVariable ("a"), boolVariable ("b"));
        orOr.analyze();
        // Debug id 9 puts "!dbg !9" on every branch and on the phi but not on the loads.
        orOr.debugLocation = new DebugFile (9, "mix.nitro", "/src");
        final CodeGenContext context = new CodeGenContext();
        context.beginBlock ("entry");
        orOr.compile (context);
        // Short-circuit shape: a true a jumps straight to OrOrEnd, otherwise b is evaluated in
        // OrOrFalse. The phi then picks true from OrOrPostCond or b's value from OrOrPostFalse,
        // and value numbers carry on from %0 to %2.
        assertEquals ("entry:\n"
                + "  %0 = load i1, ptr %a\n"
                + "  br label %OrOrPostCond_0, !dbg !9\n"
                + "OrOrPostCond_0:\n"
                + "  br i1 %0, label %OrOrEnd_0, label %OrOrFalse_0, !dbg !9\n"
                + "OrOrFalse_0:\n"
                + "  %1 = load i1, ptr %b\n"
                + "  br label %OrOrPostFalse_0, !dbg !9\n"
                + "OrOrPostFalse_0:\n"
                + "  br label %OrOrEnd_0, !dbg !9\n"
                + "OrOrEnd_0:\n"
                + "  %2 = phi i1 [ true, %OrOrPostCond_0 ], [ %1, %OrOrPostFalse_0 ], !dbg !9\n", context.getText());
        assertEquals ("i1 %2", orOr.generatedValue.toString());
    }

    @Test
    void storedTreesReadBackAlike() throws Exception
    {
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        final SerialOutput output = new SerialOutput (bytes);
        // Writes three plain objects and then BOOL as a shared object, so the reader must read
        // them in the same order and with the matching method.
        output.writeObject (new OrExpression (bool (true), new OrOrExpression (bool (false), bool (true))));
        output.writeObject (new OutputAudioPortType (BOOL));
        output.writeObject (new OutputEventPortType (BOOL));
        output.writeShared (BOOL);
        output.flush();
        final SerialInput input = new SerialInput (new java.io.ByteArrayInputStream (bytes.toByteArray()));
        assertEquals ("true | (false || true)", ((Expression) input.readObject()).toSourceString());
        final OutputAudioPortType audio = (OutputAudioPortType) input.readObject();
        assertEquals ("audio_out<bool>", audio.toSourceString());
        assertEquals ("event_out<bool>", ((Type) input.readObject()).toSourceString());
        // The shared sample type is read back as the same object.
        assertSame (audio.getSampleType(), input.readShared());
        // A shared object read as a plain one puts the reader out of step.
        final SerialInput wrong = new SerialInput (new java.io.ByteArrayInputStream (bytes.toByteArray()));
        // Only one object is read here, so readShared meets the second plain object and throws
        // instead of reading out of step.
        wrong.readObject();
        assertThrows (java.io.IOException.class, wrong::readShared);
    }

    @Test
    void constantsCompileToGlobals() throws Exception
    {
        // The declaration is created before the value changes, so it still compiles to true; one
        // created after setValue prints false, and the listener counts exactly one change.
        final BooleanConstantDeclaration setting = BooleanConstantDeclaration.create ("use_filter", true);
        final ConstantDeclaration declaration = setting.createConstantDeclaration();
        final int[] changes = new int[1];
        setting.addListener (() -> changes[0]++);
        setting.setValue (false);
        assertEquals (1, changes[0]);
        final ConstantStringPool pool = new ConstantStringPool();
        // Interning an equal string returns the same pool entry, so only one global is generated
        // for it.
        assertSame (pool.intern ("hi \"x\""), pool.intern ("hi \"x\""));
        final CodeGenContext context = new CodeGenContext();
        declaration.analyze();
        declaration.compile (context);
        pool.generateAll (context);
        // "hi \"x\"" has 6 characters, and with its terminating zero byte that gives [7 x i8];
        // each quote is written as the hex escape \22.
        assertEquals ("@use_filter = internal constant i1 true\n"
                + "@.str.0 = private unnamed_addr constant [7 x i8] c\"hi \\22x\\22\\00\"\n", context.getText());
        assertEquals ("@.str.0", pool.intern ("hi \"x\"").getName());
        // The initializer a | true is not folded, since "|" folds only with two constants, so the
        // declaration is rejected as not constant.
        assertEquals ("Not a constant: a | true", assertThrows (CompileException.class,
                () -> new ConstantDeclaration (BOOL, "mix", new OrExpression (boolVariable ("a"), bool (true))).analyze()).getMessage());
        assertTrue (setting.createConstantDeclaration().toSourceString().endsWith ("use_filter = false;"));
    }
}
