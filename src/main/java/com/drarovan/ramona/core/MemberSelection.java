package com.drarovan.ramona.core;

/** An IdTable as the editors and automation filters fill it; addByIndex is addMapping. */
public class MemberSelection extends IdTable
{
    public void addByIndex(final Object directory, final int from, final int to)
    {
        addMapping(directory, from, to);
    }
}
