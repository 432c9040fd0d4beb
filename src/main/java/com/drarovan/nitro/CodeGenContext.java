/*
 * Accumulates LLVM IR text in two buffers, one for global definitions and one for the function
 * body, which getText joins globals first. Each value-producing instruction gets the next numbered
 * register, e.g. "%0 = ...". A branch closes the current block, and beginBlock refuses to open a
 * new one while a block is still open. An optional debug location appends a "!dbg" reference to
 * the line.
 */
package com.drarovan.nitro;

/**
 * Builds the LLVM IR text of one module: globals first, then the instructions of the function
 * being generated, block by block.
 */
final class CodeGenContext
{
    int nextUniqueId()
    {
        // Kept separate from register, so globals such as @.str.N don't use up register numbers.
        return this.uniqueId++;
    }


    IrValue constantBoolean (final boolean value)
    {
        return new IrValue (BooleanType.getInstance(), value ? "true" : "false");
    }


    IrValue createOr (final IrValue left, final IrValue right, final DebugNode location)
    {
        // The left operand is written whole and the right one by name only, because both share one
        // type in "or".
        return createInstruction (left.getType(), "or " + left + ", " + right.getName(), location);
    }


    IrValue createLoad (final Type type, final IrValue address, final DebugNode location)
    {
        return createInstruction (type, "load " + type.getIrName() + ", " + address, location);
    }


    IrValue createExtractValue (final Type type, final IrValue aggregate, final int index, final DebugNode location)
    {
        return createInstruction (type, "extractvalue " + aggregate + ", " + index, location);
    }


    IrValue createInsertValue (final IrValue aggregate, final IrValue element, final int index, final DebugNode location)
    {
        return createInstruction (aggregate.getType(), "insertvalue " + aggregate + ", " + element + ", " + index, location);
    }


    IrValue createPhi (final Type type, final DebugNode location, final PhiIncoming... incoming)
    {
        final StringBuilder text = new StringBuilder ("phi " + type.getIrName());
        for (int i = 0; i < incoming.length; ++i)
            text.append (i > 0 ? ", [ " : " [ ").append (incoming[i].value.getName()).append (", %")
                    .append (incoming[i].block).append (" ]");
        return createInstruction (type, text.toString(), location);
    }


    void createBranch (final String block, final DebugNode location)
    {
        emit ("br label %" + block, location);
        // The branch terminates the block, so beginBlock may now start the next one.
        this.blockOpen = false;
    }


    void createConditionalBranch (final IrValue condition, final String ifTrue, final String ifFalse,
            final DebugNode location)
    {
        emit ("br " + condition + ", label %" + ifTrue + ", label %" + ifFalse, location);
        this.blockOpen = false;
    }


    /**
     * Starts a block; the block before must have ended with a branch.
     */
    void beginBlock (final String block) throws CodeGenException
    {
        // blockOpen starts false, so the first block can begin without a branch before it.
        if (this.blockOpen)
            throw new CodeGenException ("block before " + block + " has no terminator");
        this.body.append (block).append (":\n");
        this.blockOpen = true;
    }


    void addGlobal (final String definition)
    {
        this.globals.append (definition).append ('\n');
    }


    String getText()
    {
        return this.globals.toString() + this.body;
    }


    private IrValue createInstruction (final Type type, final String instruction, final DebugNode location)
    {
        // Registers count from 0 across the whole context, and only this method advances them, so
        // every %N is unique.
        final IrValue result = new IrValue (type, "%" + this.register++);
        emit (result.getName() + " = " + instruction, location);
        return result;
    }


    private void emit (final String instruction, final DebugNode location)
    {
        this.body.append ("  ").append (instruction);
        // A null location leaves the line without debug metadata.
        if (null != location)
            this.body.append (", !dbg !").append (location.id);
        this.body.append ('\n');
    }

    private final StringBuilder globals = new StringBuilder();
    private final StringBuilder body = new StringBuilder();
    private int register;
    private int uniqueId;
    private boolean blockOpen;
}
