/*
 * Holds a child's fixed key and id and its changeable name, which starts equal to the key. setName
 * keeps the parent tree informed, and toString prints key and id joined by '#', e.g. "user#3".
 */
package com.drarovan.ramona.core;

/**
 * A child of a DocumentTree, such as a user or a display. Its key and id are unique among the
 * children; its name selects the named subtrees (see unnamed.NamedContext) that belong to it and
 * may be shared by several children.
 */
public abstract class NamedObject
{
    private final String key;
    private final int id;
    private String name;
    private DocumentTree parent;

    protected NamedObject(final String key, final int id)
    {
        this.key = key;
        this.id = id;
        this.name = key;
    }

    public String getKey()
    {
        return key;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Renames this child; its tree moves the named subtrees of the old name to the new one.
     */
    public void setName(final String name)
    {
        // The old name is kept so the tree can find the subtrees filed under it. Without a parent
        // the rename changes only the field.
        final String oldName = this.name;
        this.name = name;
        if (parent != null)
            parent.renameChild(this, oldName);
    }

    public DocumentTree getParent()
    {
        return parent;
    }

    public void setParent(final DocumentTree parent)
    {
        this.parent = parent;
    }

    /**
     * Called by the tree after it validated the document.
     */
    public abstract void update();

    @Override
    public String toString()
    {
        return key + "#" + id;
    }
}
