package unnamed;

/**
 * An item that carries its own label.
 */
public interface LabelItem
{
    ValueHolder2 label();
}
