/*
 * Checks the text a DebugInfoBuilder writes for local-variable debug metadata. Each node gets the
 * next id as a "!n" label. getDebugType adds a pointer type together with the basic type it points
 * to. The flags are printed as named bits, with any leftover bits printed as a number.
 */
package com.drarovan.nitro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class DebugLocalVariableTest
{
    @Test
    void writesLocalVariableMetadata()
    {
        final DebugInfoBuilder builder = new DebugInfoBuilder();
        final DebugFile file = (DebugFile) builder.add (new DebugFile (builder.nextId(), "mix.nitro", "/src"));
        // Building the pointer type adds the bool basic type first (!1) and then the 64-bit
        // pointer (!2), after the file at !0.
        final DebugType type = builder.getDebugType (new PointerType (BooleanType.getInstance(), false));
        builder.add (new DebugLocalVariable (builder.nextId(), "gate", 1, file, file, 10, type, 0L));
        // The shift binds tighter than the bars, so the flags are ARTIFICIAL, OBJECT_POINTER and
        // 1L << 40. That last bit has no name and is printed as 1099511627776.
        builder.add (new DebugLocalVariable (builder.nextId(), "this", 0, file, file, 11, type,
                DebugFlags.ARTIFICIAL | DebugFlags.OBJECT_POINTER | 1L << 40));
        final StringWriter out = new StringWriter();
        builder.writeTo (out);
        assertEquals ("!0 = !DIFile(filename: \"mix.nitro\", directory: \"/src\")\n"
                + "!1 = !DIBasicType(name: \"bool\", size: 8, encoding: DW_ATE_boolean)\n"
                + "!2 = !DIDerivedType(tag: DW_TAG_pointer_type, baseType: !1, size: 64)\n"
                + "!3 = !DILocalVariable(name: \"gate\", arg: 1, scope: !0, file: !0, line: 10, type: !2)\n"
                + "!4 = !DILocalVariable(name: \"this\", arg: 0, scope: !0, file: !0, line: 11, type: !2, "
                + "flags: DIFlagArtificial | DIFlagObjectPointer | 1099511627776)\n", out.toString());
    }
}
