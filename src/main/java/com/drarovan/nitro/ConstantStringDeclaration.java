package com.drarovan.nitro;

import java.nio.charset.StandardCharsets;

/**
 * A string literal's global: its UTF-8 bytes and a terminating zero.
 */
final class ConstantStringDeclaration
{
    ConstantStringDeclaration (final String value)
    {
        this.value = value;
    }


    /**
     * Emits e.g. "@.str.0 = private unnamed_addr constant [3 x i8] c"hi\00"".
     */
    void generateGlobal (final CodeGenContext context)
    {
        final byte[] bytes = this.value.getBytes (StandardCharsets.UTF_8);
        final StringBuilder text = new StringBuilder();
        for (final byte b : bytes)
        {
            final int c = b & 0xFF;
            if (c >= 0x20 && c < 0x7F && c != '"' && c != '\\')
                text.append ((char) c);
            else
                text.append (String.format ("\\%02X", c));
        }
        this.name = "@.str." + context.nextUniqueId();
        context.addGlobal (this.name + " = private unnamed_addr constant [" + (bytes.length + 1)
                + " x i8] c\"" + text + "\\00\"");
    }

    /**
     * The global's name, e.g. "@.str.0", once generateGlobal has emitted it.
     */
    String getName()
    {
        return this.name;
    }

    private final String value;
    private String name;
}
