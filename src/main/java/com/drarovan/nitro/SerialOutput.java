/*
 * Writes nodes as tagged binary data through one DataOutputStream. The tags mark null, the start
 * and end of an object, the first time a shared node appears, and later references to it. Each
 * node's serialize writes its own content between beginObject and endObject.
 */
package com.drarovan.nitro;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stores a tree of nodes. Each node writes beginObject, its fields in order, then endObject;
 * SerialInput reads them back in the same order. A node written with writeShared is stored once
 * and referred to by number after that.
 */
final class SerialOutput
{
    static final int NULL = 0;
    static final int OBJECT = 1;
    static final int END = 2;
    static final int SHARED = 3;
    static final int SHARED_REFERENCE = 4;

    SerialOutput (final OutputStream out)
    {
        this.out = new DataOutputStream (out);
    }


    void beginObject (final NitroClassId id) throws IOException
    {
        this.out.writeByte (OBJECT);
        // The ordinal is written as a 16-bit short, which SerialInput reads unsigned.
        this.out.writeShort (id.ordinal());
    }


    void endObject() throws IOException
    {
        this.out.writeByte (END);
    }


    void writeObject (final SyntaxNode node) throws IOException
    {
        // Null takes one tag byte. Any other node must override serialize, or SyntaxNode throws
        // NotSerializableException.
        if (null == node)
            this.out.writeByte (NULL);
        else
            node.serialize (this);
    }


    /**
     * The first time, the node is stored in full and then numbered; later, only its number.
     */
    void writeShared (final SyntaxNode node) throws IOException
    {
        // The lookup is by identity, so equal but distinct nodes are each stored in full.
        final Integer number = this.shared.get (node);
        if (null != number)
        {
            this.out.writeByte (SHARED_REFERENCE);
            this.out.writeInt (number);
            return;
        }
        this.out.writeByte (SHARED);
        writeObject (node);
        // The node is numbered only after writeObject returns, so shared nodes inside it get lower
        // numbers, as SerialInput expects.
        this.shared.put (node, this.shared.size());
    }


    void writeBoolean (final boolean value) throws IOException
    {
        this.out.writeBoolean (value);
    }


    void flush() throws IOException
    {
        // Passes the flush on to the wrapped stream.
        this.out.flush();
    }

    private final DataOutputStream out;
    private final Map<SyntaxNode, Integer> shared = new IdentityHashMap<>();
}
