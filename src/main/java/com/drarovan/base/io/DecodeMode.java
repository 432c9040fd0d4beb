/*
 * Maps a decoding policy to the CodingErrorAction that TextFiles.createReader applies to both
 * malformed and unmappable input.
 */
package com.drarovan.base.io;

import java.nio.charset.CodingErrorAction;

/**
 * What a text reader does with bytes its charset cannot decode.
 */
public enum DecodeMode
{
    /** Each undecodable sequence becomes the replacement character, so reading never fails on it. */
    DEFAULT(CodingErrorAction.REPLACE);

    private final CodingErrorAction action;

    DecodeMode(final CodingErrorAction action)
    {
        this.action = action;
    }

    public CodingErrorAction getAction()
    {
        return action;
    }
}
