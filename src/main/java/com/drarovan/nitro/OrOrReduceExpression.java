/*
 * Represents a ".||" reduction over one input expression, printed as the input followed by ".||".
 * combine joins two element expressions by building an OrOrExpression and giving it this node's
 * position and scope. It then analyzes that node and returns its simplified form, so an element
 * that is a constant on the left folds away immediately.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

final class OrOrReduceExpression extends ReduceExpression
{
    OrOrReduceExpression (final Expression expr)
    {
        super (expr);
    }


    @Override
    public Expression copyExpression()
    {
        // The copy gets only a copied input and this node's position.
        final OrOrReduceExpression result = new OrOrReduceExpression (this.input.copyExpression());
        result.setPosition (getPosition());
        return result;
    }


    @Override
    public void print (final com.drarovan.base.io.CodeWriter writer) throws IOException
    {
        this.input.print (writer);
        writer.write (".||");
    }


    @Override
    Expression combine (final Expression left, final Expression right)
            throws CompileException,
                AnalysisException
    {
        final OrOrExpression result = new OrOrExpression (left, right);
        result.setPosition (getPosition());
        // Position and scope are copied before analyze, so the new node is analyzed in this node's
        // scope and any errors it reports carry this node's position.
        result.setScope (getScope());
        result.analyze();
        // Example: combining constant false with x returns x, while combining constant true with
        // anything returns that true constant.
        return result.simplify();
    }


    public OrOrReduceExpression (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this ((Expression) input.readObject());
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.OrOrReduceExpression);
        output.writeObject (this.input);
        output.endObject ();
    }


    @Override
    public Statement copyStatement() {
        return this.copyExpression();
    }


    @Override
    public SyntaxNode copyNode() {
        return this.copyExpression();
    }


    @Override
    public Object clone() {
        return this.copyExpression();
    }
}
