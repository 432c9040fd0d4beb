/*
 * Adds nothing to Binding; it passes the descriptor's name and numeric id on.
 */
package unnamed;

/**
 * The descriptor of a generated model class whose objects answer getDescriptor with it (see
 * ObservableItem).
 */
public class Descriptor extends Binding
{
    public Descriptor(final String name, final int id)
    {
        super(name, id);
    }
}
