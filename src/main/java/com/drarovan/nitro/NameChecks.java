/*
 * Checks identifiers against one precompiled pattern shared by all callers; the class cannot be
 * instantiated.
 */
package com.drarovan.nitro;

import java.util.regex.Pattern;

final class NameChecks
{
    /**
     * True for an identifier usable in Nitro source: a letter or underscore, then letters, digits
     * or underscores.
     */
    static boolean isValid (final String identifier)
    {
        // Null gives false without matching. matches needs the whole string to fit, so "a b" and
        // "1x" fail while "_x1" passes.
        return null != identifier && IDENTIFIER.matcher (identifier).matches();
    }

    private static final Pattern IDENTIFIER = Pattern.compile ("[A-Za-z_][A-Za-z0-9_]*");

    private NameChecks()
    {
    }
}
