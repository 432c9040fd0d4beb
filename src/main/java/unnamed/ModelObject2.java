/*
 * Base for showable model objects that by default shows no item list and has no selection;
 * subclasses that show items override both getters.
 */
package unnamed;

/**
 * A level of the model objects that can be shown (see BaseObject); its descriptor is a
 * DescriptorBase.
 */
public abstract class ModelObject2 extends BaseObject
{
    /** The items the object shows, in order; null when it shows no list. */
    public ItemList getItemList()
    {
        return null;
    }

    /**
     * Starts true until setFocusable is called.
     */
    private boolean focusable = true;

    public void setFocusable(final boolean focusable)
    {
        this.focusable = focusable;
    }

    /** The selection of the items the object shows; one that shows no items has none. */
    public SelectionModel getSelection()
    {
        return null;
    }
}
