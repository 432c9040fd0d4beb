/*
 * IdTable under other method names: addById adds an id and addByIndex adds a mapping, exactly as
 * addId and addMapping do.
 */
package com.drarovan.ramona.core;

/** The ids and id mappings a target registers, under the names the edit targets write them by. */
public class MemberSelection extends IdTable
{
    public void addById(final int id)
    {
        addId(id);
    }

    public void addByIndex(final Object directory, final int from, final int to)
    {
        addMapping(directory, from, to);
    }
}
