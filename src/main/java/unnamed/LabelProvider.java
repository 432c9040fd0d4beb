package unnamed;

/**
 * Gives the label a list shows for an item.
 */
public interface LabelProvider
{
    ValueHolder2 getLabel(Object item);
}
