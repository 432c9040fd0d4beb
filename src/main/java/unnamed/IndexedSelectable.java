package unnamed;

import com.drarovan.ramona.core.IntParameterRef;

/**
 * Adds a writable index to IndexSource, plus the parameter reference that exposes it.
 */
public interface IndexedSelectable
    extends
        IndexSource
{
    /**
     * Returns the index of the item.
     *
     * @return The current index of the item
     */
    int getIndex();

    /**
     * Changes the index of the item.
     *
     * @param index  The index of the item
     */
    void setIndex(int index);


    /**
     * @return The <code>IntParameterRef</code> of this item.
     */
    IntParameterRef getSelection();

}
