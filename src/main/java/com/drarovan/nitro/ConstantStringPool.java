/*
 * Deduplicates string constants: intern keeps one ConstantStringDeclaration for each distinct
 * string and creates it the first time that string is requested. generateAll later emits a global
 * for each declaration stored so far.
 */
package com.drarovan.nitro;

import java.util.HashMap;
import java.util.Iterator;

final class ConstantStringPool
{
    ConstantStringDeclaration intern (final String s)
    {
        // Lookup uses String equality, so equal strings from different places share a single
        // declaration.
        ConstantStringDeclaration result = (ConstantStringDeclaration) this.constants.get (s);
        if (null != result)
            return result;
        result = new ConstantStringDeclaration (s);
        this.constants.put (s, result);
        return result;
    }


    public void generateAll(final CodeGenContext context) throws CompileException, AnalysisException,
        CodeGenException
    {
        for (final Iterator itr = this.constants.values().iterator(); itr.hasNext();)
            ((ConstantStringDeclaration) itr.next()).generateGlobal (context);
    }

    final HashMap constants = new HashMap();
}
