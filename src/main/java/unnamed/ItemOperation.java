package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An operation on lane items of a document (the document only names where they are): it holds a value for each of its parameter keys and,
 * when performed, applies itself to each of its source items.
 */
public abstract class ItemOperation
{
    private final List sources;
    private final List keys;
    private final Map<Object, Object> parameters = new HashMap<>();

    protected ItemOperation(final Document document, final List sources, final List keys)
    {
        this.sources = sources;
        this.keys = keys;
    }

    /** The value set for the key, or null when none is set. */
    public Object getParameter(final Object key)
    {
        return parameters.get(key);
    }

    /** Sets the value of one of the operation's keys; a key it does not take is refused. */
    public void setParameter(final Object key, final Object value)
    {
        if (!keys.contains(key))
        {
            throw new IllegalArgumentException("The operation takes no parameter " + key);
        }
        parameters.put(key, value);
    }

    /** The item's present value under the key. */
    protected Object getItemValue(final Object item, final Object key)
    {
        return ((PropertyDescriptor) key).getValue(item);
    }

    /** Applies the operation to each source item, all of the element. */
    public void perform(final OperationContext context, final Element element)
    {
        for (final Object item : sources)
        {
            apply(context, (LaneItem) item, element);
        }
    }

    protected abstract void apply(OperationContext context, LaneItem item, Element element);
}
