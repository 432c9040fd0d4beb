/*
 * Represents the short-circuit "||" operator. simplify folds the expression when the left operand
 * is a constant. generateValue lowers it to branching blocks that skip the right operand when the
 * left is true, then merges the two possible results with a phi. Serialization writes left then
 * right, and the SerialInput constructor reads them back in that order.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

final class OrOrExpression extends LogicalExpression
{
    OrOrExpression (final Expression left, final Expression right)
    {
        super (left, right);
    }


    @Override
    int precedence()
    {
        return 15;
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.OrOrExpression);
        output.writeObject (this.left);
        output.writeObject (this.right);
        output.endObject ();
    }


    @Override
    public void print (final com.drarovan.base.io.CodeWriter writer) throws IOException
    {
        printBinary (writer, "||");
    }


    public OrOrExpression duplicate()
    {
        final OrOrExpression result = new OrOrExpression (this.left.copyExpression(), this.right.copyExpression());
        result.setPosition (getPosition());
        return result;
    }


    @Override
    public LogicalExpression copyLogical() {
        return duplicate ();
    }


    @Override
    public BinaryExpression copyBinary() {
        return duplicate ();
    }


    @Override
    public Expression copyExpression() {
        return duplicate ();
    }


    @Override
    public Statement copyStatement() {
        return duplicate ();
    }


    @Override
    public Statement simplifyStatement() throws CompileException, AnalysisException
    {
        return simplify ();
    }


    @Override
    public SyntaxNode copyNode() {
        return duplicate ();
    }


    @Override
    public Object clone() {
        return duplicate ();
    }


    @Override
    public SyntaxNode simplifyNode() throws CompileException, AnalysisException
    {
        return simplify ();
    }


    @Override
    public Expression simplify() throws CompileException, AnalysisException
    {
        // Both operands are replaced by their simplified forms first, so this node keeps
        // simplified children even when no folding takes place.
        this.left = this.left.simplify();
        this.right = this.right.simplify();
        // Only a constant left operand is folded: true returns that constant, and false returns
        // the right operand, so "false || x" becomes x. A constant right operand is left as it is.
        if (this.left instanceof BooleanValueExpression)
        {
            if (((BooleanValueExpression) this.left).value)
                return this.left;
            else
                return this.right;
        }
        return this;
    }


    @Override
    public boolean evaluateBoolean (final boolean left, final boolean right)
    {
        return (left || right);
    }


    @Override
    public IrValue generateValue (final CodeGenContext context)
            throws CompileException, AnalysisException,
                CodeGenException
    {
        // One unique id is appended to all four block labels so that nested or repeated "||"
        // expressions get distinct names; for example, id 7 gives OrOrPostCond_7 through
        // OrOrEnd_7.
        final int important = context.nextUniqueId();
        final String post_cond = "OrOrPostCond_" + important;
        final String before_else = "OrOrFalse_" + important;
        final String before_end_false = "OrOrPostFalse_" + important;
        final String end = "OrOrEnd_" + important;
        this.left.compile (context);
        // The left operand's code stays in the current block, and this unconditional branch opens
        // post_cond; the phi later names post_cond as the predecessor that supplies true.
        context.createBranch (post_cond, debugLocation);
        context.beginBlock (post_cond);
        // When the left value is true, control jumps straight to end and never runs the right
        // operand; otherwise it goes to before_else to compute the right operand.
        context.createConditionalBranch (this.left.getConditionValue(), end, before_else,
                debugLocation);
        context.beginBlock (before_else);
        this.right.compile (context);
        // Compiling the right operand can open further blocks (a nested "||" does), so a fresh
        // block is started here to give the phi a known predecessor label for the right operand's
        // value.
        context.createBranch (before_end_false, debugLocation);
        context.beginBlock (before_end_false);
        context.createBranch (end, debugLocation);
        context.beginBlock (end);
        // The phi produces constant true when control arrives from post_cond, and the right
        // operand's generated value when it arrives from before_end_false; the result is also
        // stored in generatedValue.
        this.generatedValue = context.createPhi (BooleanType.getInstance(), debugLocation, new PhiIncoming (post_cond,
                context.constantBoolean (true)), new PhiIncoming (before_end_false, this.right.generatedValue));
        return this.generatedValue;
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }


    public OrOrExpression (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this ((Expression) input.readObject(), (Expression) input.readObject());
    }
}
