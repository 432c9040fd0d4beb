/*
 * Read-only List adapter over a FileResultsListValue. Size, get and indexOf all delegate to the
 * owner, so the view always shows current contents, and a get may return a placeholder and trigger
 * loading.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Objects;

class ResultsListView extends AbstractList
{

    @Override
    public int indexOf(Object o)
    {
        return owner.indexOfItem((FileResult)o);
    }

    @SuppressWarnings("unchecked")
    public FileResult getItem(int i)
    {
        return (FileResult)owner.getItemAt(i);
    }

    @Override
    public int size()
    {
        return owner.getSize();
    }

    @Override
    public Object get(int index)
    {
        return getItem(index);
    }

    ResultsListView(FileResultsListValue owner)
    {
        super();
        this.owner = Objects.requireNonNull(owner);
    }

    final FileResultsListValue owner;
}
